package com.telnorex.visualizermusicplayer.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a saved painting: its key "id", the screen's painting id "type", name, label and cells.
 */
public class MatrixConfig extends RealmObject
{
  private int padding;
  private RealmList<SongEntry> cells;
  @PrimaryKey
  private int id;
  private RealmList<String> labels;
  private int offset;
  private int gap;
  private String name;
  private String label;
  private RealmList<Integer> values;
  private int type;
  
  /**
   * Each new instance starts with 10 empty labels and 20 zero values.
   */
  public MatrixConfig()
  {
    this.labels = new RealmList(new String[] { "", "", "", "", "", "", "", "", "", "" });
    this.values = new RealmList(new Integer[] { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) });
  }
  
  public int getId()
  {
    return id;
  }
  
  /**
   * Writes type, the screen's painting id that findPaintingsByType queries.
   */
  public void setType(int type)
  {
    this.type = type;
  }
  
  public void setCellGrid(RealmList<SongEntry> gridCells)
  {
    this.cells = gridCells;
  }
  
  public void setNameValue(String value)
  {
    this.name = value;
  }
  
  /**
   * Returns the name field, the value that setNameValue writes.
   */
  public String getHeading()
  {
    return name;
  }
  
  public void setLabelText(String text)
  {
    this.label = text;
  }
  
  public RealmList<SongEntry> getGridCells()
  {
    return cells;
  }
  
  /**
   * Returns the label field, the value that setLabelText writes.
   */
  public String getDescription()
  {
    return label;
  }
}
