package com.telnorex.visualizermusicplayer.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.aq;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a grid setup. The one-letter methods read and write the fields directly, and the
 * named methods only forward to them.
 */
public class MatrixConfig extends RealmObject implements aq
{
  private int padding;
  private RealmList<SongEntry> cells;
  private int columnCount;
  private RealmList<String> labels;
  private int offset;
  private int gap;
  private String name;
  private String label;
  private RealmList<Integer> values;
  private int rowCount;
  
  /**
   * Each new instance starts with 10 empty labels and 20 zero values, set through the same setters
   * that later writes use.
   */
  public MatrixConfig()
  {
    // Only a proxy subclass gets its object context injected, and that happens before the default
    // lists are assigned.
    if ((this instanceof RealmObjectProxy)) {
      ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    c(new RealmList(new String[] { "", "", "", "", "", "", "", "", "", "" }));
    d(new RealmList(new Integer[] { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) }));
  }
  
  public int getColumns()
  {
    return e();
  }
  
  /**
   * Writes rowCount, which f() reads back.
   */
  public void setRows(int rows)
  {
    b(rows);
  }
  
  public void setCellGrid(RealmList<SongEntry> gridCells)
  {
    b(gridCells);
  }
  
  public void setNameValue(String value)
  {
    c(value);
  }
  
  /**
   * Returns the name field, the value that setNameValue writes.
   */
  public String getHeading()
  {
    return g();
  }
  
  @Override
  public void b(int rowCount)
  {
    this.rowCount = rowCount;
  }
  
  public void b(RealmList cells)
  {
    this.cells = cells;
  }
  
  public void setLabelText(String text)
  {
    d(text);
  }
  
  public RealmList<SongEntry> getGridCells()
  {
    return l();
  }
  
  @Override
  public void c(int padding)
  {
    this.padding = padding;
  }
  
  @Override
  public void c(RealmList labels)
  {
    this.labels = labels;
  }
  
  @Override
  public void c(String name)
  {
    this.name = name;
  }
  
  /**
   * Returns the label field, the value that setLabelText writes.
   */
  public String getDescription()
  {
    return h();
  }
  
  @Override
  public void d(int offset)
  {
    this.offset = offset;
  }
  
  @Override
  public void d(RealmList values)
  {
    this.values = values;
  }
  
  @Override
  public void d(String label)
  {
    this.label = label;
  }
  
  @Override
  public int e()
  {
    return this.columnCount;
  }
  
  @Override
  public void e(int gap)
  {
    this.gap = gap;
  }
  
  @Override
  public int f()
  {
    return this.rowCount;
  }
  
  @Override
  public String g()
  {
    return this.name;
  }
  
  @Override
  public String h()
  {
    return this.label;
  }
  
  @Override
  public int i()
  {
    return this.padding;
  }
  
  @Override
  public int j()
  {
    return this.offset;
  }
  
  @Override
  public int k()
  {
    return this.gap;
  }
  
  @Override
  public RealmList l()
  {
    return this.cells;
  }
  
  @Override
  public RealmList m()
  {
    return this.labels;
  }
  
  @Override
  public RealmList n()
  {
    return this.values;
  }
}
