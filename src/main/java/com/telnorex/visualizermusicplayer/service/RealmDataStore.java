/*
 * Keeps the player's settings and its saved grid layouts in a Realm database. The settings are one
 * SettingsEntry row that saveSettings creates with key 1 and that the single-field setters find
 * with findFirst. The layouts are MatrixConfig rows keyed by an id that savePainting assigns and
 * that renamePainting and deletePainting match on. All reads and writes use the Realm held in the
 * field. Only getSettings replaces it after close(), so a write made after close() needs
 * getSettings to be called first.
 */
package com.telnorex.visualizermusicplayer.service;

import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.model.PlaylistEntry;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Every write hands a callback to realm.executeTransaction(...). Each callback looks up the
 * settings or MatrixConfig again, so no entry is held between calls.
 */
public class RealmDataStore {

    /**
     * Replaced only by getSettings. A Realm instance is bound to the thread that opened it, so
     * this store has to be used on that thread.
     */
    private Realm realm;

    public RealmDataStore(Realm realm) {
        this.realm = realm;
    }

    /**
     * The returned RealmResults is live and tied to the held Realm: it reflects later writes and
     * becomes unusable once close() runs. No match gives an empty result, not null.
     */
    public RealmResults<MatrixConfig> findPaintingsByType(int type) {
        return realm.where(MatrixConfig.class).equalTo("type", type).findAll();
    }

    /**
     * Transactions on the closed instance throw until getSettings swaps in a new one.
     */
    public void close() {
        realm.close();
    }

    /**
     * Stores scale through setVisualizerSensitivity on the settings row. Like every settings write
     * below, it needs that row to exist: findFirst returns null otherwise, and executeTransaction
     * then cancels the transaction and rethrows the resulting exception.
     */
    public void setAlbumCoverScale(final float scale) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setVisualizerSensitivity(scale);
            }
        });
    }

    /**
     * Writes columns to playerWidth and rows to playerHeight in one transaction, so both values
     * change or neither does.
     */
    public void setGridSize(final int columns, final int rows) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final SettingsEntry settingsEntry = realm.where(SettingsEntry.class).findFirst();
                settingsEntry.setPlayerWidth(columns);
                settingsEntry.setPlayerHeight(rows);
            }
        });
    }

    /**
     * index must be an existing entry of getBandValues().
     */
    public void setAnimation(final int index, final int effect, final int position) {
        // Both fields of the chosen entry are set in one transaction. An index outside the list
        // throws and cancels both writes.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<PlaylistEntry> bandValues = realm.where(SettingsEntry.class)
                        .findFirst()
                        .getBandValues();
                bandValues.get(index).setBandValue(effect);
                bandValues.get(index).setValue(position);
            }
        });
    }

    /**
     * id is the MatrixConfig key that savePainting assigns; the title replaces its name value.
     */
    public void renamePainting(final int id, final String title) {
        // A missing id makes findFirst return null, so the rename throws and nothing is written;
        // deletePainting, by contrast, passes over a missing id quietly.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(MatrixConfig.class)
                        .equalTo("id", id)
                        .findFirst()
                        .setNameValue(title);
            }
        });
    }

    /**
     * Creates one MatrixConfig row holding name, label, type and the given songs as its cell grid.
     * Every song is tagged with the new id, including the caller's own unmanaged objects, which
     * are changed before their copies are made.
     */
    public void savePainting(final int type, final String name, final String label, final int mode, final int startIndex, final int cellCount, final ArrayList<SongEntry> songs) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The next id is one more than the highest "id", or 1 when there is none yet. For
                // example, a highest id of 7 gives 8.
                Number maxId = realm.where(MatrixConfig.class).max("id");
                int nextId = 1;
                if (maxId != null) {
                    nextId = maxId.intValue() + 1;
                }

                // The name, label, type and grid are filled only after the id is chosen, all
                // inside the same callback.
                MatrixConfig matrixConfig = realm.createObject(MatrixConfig.class, nextId);
                matrixConfig.setNameValue(name);
                matrixConfig.setLabelText(label);
                matrixConfig.setType(type);

                RealmList<SongEntry> songsList = new RealmList<>();
                // An empty list gives an empty grid. Managed songs are linked as they are rather
                // than copied, so a song already used in another list becomes shared and has its
                // matrixConfigId overwritten.
                for (SongEntry song : songs) {

                    song.setMatrixConfigId(nextId);
                    // unmanaged songs are copied into the realm before being linked
                    if (!song.isManaged()) {
                        song = realm.copyToRealm(song);
                    }

                    songsList.add(song);
                }

                matrixConfig.setCellGrid(songsList);
                realm.copyToRealmOrUpdate(matrixConfig);
            }
        });
    }

    /**
     * Builds the settings row with key 1 from the values in settings. createObject with a primary
     * key throws when key 1 already exists, so this succeeds only while no settings row exists;
     * the exception cancels the whole transaction.
     */
    public void saveSettings(final SettingsEntry settings) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SettingsEntry settingsEntry = realm.createObject(SettingsEntry.class, 1);

                settingsEntry.setBarWidth(settings.getBarWidth());
                settingsEntry.setTrebleLevel(settings.getTrebleLevel());
                settingsEntry.setSkinName(settings.getSkinName());
                settingsEntry.setBackgroundName(settings.getBackgroundName());
                settingsEntry.setBarHeight(settings.getBarHeight());
                settingsEntry.setBarSpacing(settings.getBarSpacing());
                settingsEntry.setPlayerWidth(settings.getPlayerWidth());
                settingsEntry.setPlayerHeight(settings.getPlayerHeight());
                settingsEntry.setCurvePosition(settings.getCurvePosition());
                settingsEntry.setBandPosition(settings.getBandPosition());
                settingsEntry.setGlowRadius(settings.getGlowRadius());
                settingsEntry.setPrimaryEffectLevel(settings.getPrimaryEffectLevel());
                settingsEntry.setSecondaryEffectLevel(settings.getSecondaryEffectLevel());
                settingsEntry.setOffsetX(settings.getOffsetX());
                settingsEntry.setOffsetY(settings.getOffsetY());
                settingsEntry.setShuffleEnabled(settings.isShuffleEnabled());
                settingsEntry.setVisualizerEnabled(settings.isVisualizerEnabled());
                settingsEntry.setBandCount(settings.getBandCount());
                settingsEntry.setBassLevel(settings.getBassLevel());
                settingsEntry.setAlbum(settings.getAlbum());
                settingsEntry.setScale(settings.getAlbumCoverScale());

                // Each queue is rebuilt from new SongEntry rows that carry only the song id, and
                // no other field of the source entries is copied. For example, a queue of three
                // songs creates three new rows, each holding just its songId.
                RealmList<SongEntry> songsQueue = new RealmList<>();
                for (SongEntry song : settings.getSongsQueue()) {
                    SongEntry newItem = realm.createObject(SongEntry.class);
                    newItem.setSongId(song.getSongId());
                    songsQueue.add(newItem);
                }
                settingsEntry.setSongsQueue(songsQueue);

                RealmList<SongEntry> shuffleQueue = new RealmList<>();
                for (SongEntry song : settings.getShuffleQueue()) {
                    SongEntry newItem = realm.createObject(SongEntry.class);
                    newItem.setSongId(song.getSongId());
                    shuffleQueue.add(newItem);
                }
                settingsEntry.setShuffleQueue(shuffleQueue);

                // Band values and band gains get new PlaylistEntry rows that copy band, value and
                // bandValue, so the stored lists never point at the caller's objects.
                RealmList<PlaylistEntry> bandValues = new RealmList<>();
                for (PlaylistEntry bandValue : settings.getBandValues()) {
                    PlaylistEntry newItem = realm.createObject(PlaylistEntry.class);
                    newItem.setBand(bandValue.getBand());
                    newItem.setValue(bandValue.getValue());
                    newItem.setBandValue(bandValue.getBandValue());
                    bandValues.add(newItem);
                }
                settingsEntry.setBandValues(bandValues);

                RealmList<PlaylistEntry> bandGains = new RealmList<>();
                for (PlaylistEntry bandGain : settings.getBandGains()) {
                    PlaylistEntry newItem = realm.createObject(PlaylistEntry.class);
                    newItem.setBand(bandGain.getBand());
                    newItem.setValue(bandGain.getValue());
                    newItem.setBandValue(bandGain.getBandValue());
                    bandGains.add(newItem);
                }
                settingsEntry.setBandGains(bandGains);

                realm.copyToRealmOrUpdate(settingsEntry);
            }
        });
    }

    /**
     * Stores text through setBackgroundName on the settings row.
     */
    public void setNowPlayingScrollingText(final String text) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setBackgroundName(text);
            }
        });
    }

    /**
     * Stores the flag through setVisualizerEnabled. The change commits when execute returns.
     */
    public void setVisualizerEnabled(final boolean visualizerEnabled) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setVisualizerEnabled(visualizerEnabled);
            }
        });
    }

    /**
     * Returns the managed settings row, or null when none has been saved yet. The result is live
     * and valid only while the held Realm stays open.
     */
    public SettingsEntry getSettings() {
        // reopen the default realm if this one was closed
        if (realm.isClosed()) {
            // The new instance replaces the field, so later writes use it too. It comes from
            // Realm's default configuration, whatever configuration the constructor's instance
            // had.
            realm = Realm.getDefaultInstance();
        }

        return realm.where(SettingsEntry.class).findFirst();
    }

    /**
     * Stores text through setSkinName on the settings row.
     */
    public void setScrollingText(final String text) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setSkinName(text);
            }
        });
    }

    /**
     * Stores enabled through setShuffleEnabled on the settings row.
     */
    public void setNowPlayingVisualizerEnabled(final boolean enabled) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setShuffleEnabled(enabled);
            }
        });
    }

    /**
     * Matches MatrixConfig by "id", the key savePainting assigns, not a SongEntry's own id.
     */
    public void deletePainting(final int paintingId) {
        // findAll followed by deleteAllFromRealm removes every row with that id. When nothing
        // matches, nothing is deleted and nothing throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(MatrixConfig.class)
                        .equalTo("id", paintingId)
                        .findAll()
                        .deleteAllFromRealm();
            }
        });
    }

    /**
     * Writes columns to curvePosition and rows to bandPosition in a single transaction.
     */
    public void setNowPlayingGridSize(final int columns, final int rows) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final SettingsEntry settings = realm.where(SettingsEntry.class).findFirst();
                settings.setCurvePosition(columns);
                settings.setBandPosition(rows);
            }
        });
    }

    /**
     * index is an entry of getBandGains(), not getBandValues(), and must be an existing one.
     */
    public void setNowPlayingAnimation(final int index, final int effect, final int position) {
        // As in setAnimation, both fields change in one transaction, and an index outside the list
        // cancels both.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<PlaylistEntry> bandGains = realm.where(SettingsEntry.class)
                        .findFirst()
                        .getBandGains();
                bandGains.get(index).setBandValue(effect);
                bandGains.get(index).setValue(position);
            }
        });
    }

    /**
     * Stores index through setRepeatMode on the settings row.
     */
    public void setGridDividerIndex(final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setRepeatMode(index);
            }
        });
    }

    public void setFontColor(final int index, final int color) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final SettingsEntry settings = realm.where(SettingsEntry.class).findFirst();
                // Index 0 selects the main font colour; any other value, negatives included, goes
                // to the secondary.
                if (index == 0) {
                    settings.setPrimaryEffectLevel(color);
                } else {
                    // For example, index 1 and index 2 both write the secondary level, so there
                    // are only two colour slots.
                    settings.setSecondaryEffectLevel(color);
                }
            }
        });
    }

    /**
     * Stores index through setColorIndex on the settings row.
     */
    public void setMatrixSizeIndex(final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setColorIndex(index);
            }
        });
    }

    /**
     * Stores type through setBandCount on the settings row.
     */
    public void setNowPlayingWallpaperType(final int type) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBandCount(type);
            }
        });
    }

    /**
     * Stores index through setBassLevel on the settings row.
     */
    public void setNowPlayingGridDividerIndex(final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBassLevel(index);
            }
        });
    }

    /**
     * Stores index through setTrebleLevel on the settings row.
     */
    public void setNowPlayingMatrixSizeIndex(final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setTrebleLevel(index);
            }
        });
    }

    /**
     * Stores index through setBarWidth on the settings row.
     */
    public void setWallpaperIndex(final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBarWidth(index);
            }
        });
    }

    /**
     * Stores color through setBarHeight on the settings row.
     */
    public void setActionBarColor(final int color) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBarHeight(color);
            }
        });
    }

    /**
     * Stores color through setBarSpacing on the settings row.
     */
    public void setInfoBarColor(final int color) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBarSpacing(color);
            }
        });
    }

    /**
     * Stores color through setGlowRadius on the settings row.
     */
    public void setColorItemsColor(final int color) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setGlowRadius(color);
            }
        });
    }

    /**
     * Stores color through setOffsetX on the settings row.
     */
    public void setStatusbarColor(final int color) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setOffsetX(color);
            }
        });
    }

    /**
     * Stores color through setOffsetY on the settings row.
     */
    public void setNavigationbarColor(final int color) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setOffsetY(color);
            }
        });
    }

    /**
     * Unlike the other writes, this one brackets its work with realm.beginTransaction() and
     * realm.commitTransaction() directly instead of passing a callback. Keep both calls.
     */
    public void saveWallpaperTiles(int screen, ArrayList<SongEntry> tiles) {
        realm.beginTransaction();
        RealmList<SongEntry> tileList = new RealmList<>();
        // Tiles are copied inside the open transaction. Unmanaged tiles become new rows, and
        // managed ones are linked as they are.
        for (SongEntry tile : tiles) {
            if (!tile.isManaged()) {
                tile = realm.copyToRealm(tile);
            }
            tileList.add(tile);
        }

        SettingsEntry settings = realm.where(SettingsEntry.class).findFirst();

        // Only 0 and 1 are handled. Any other screen leaves the settings unchanged, though the
        // loop above has already run.
        switch (screen) {
            case 0:
                settings.setSongsQueue(tileList);
                break;
            case 1:
                settings.setSecondaryQueue(tileList);
                break;
        }

        // The commit runs for every screen value, so tiles copied for an unhandled screen are
        // still saved, as rows that no settings list links to.
        realm.commitTransaction();
    }
}
