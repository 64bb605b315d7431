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

    private Realm realm;

    public RealmDataStore(Realm realm) {
        this.realm = realm;
    }

    /**
     * Queries MatrixConfig, not SongEntry, filtering on its "type" field.
     */
    public RealmResults<MatrixConfig> findSongsByType(int type) {
        return realm.where(MatrixConfig.class).equalTo("type", type).findAll();
    }

    public void close() {
        realm.close();
    }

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

    public void setPlayerSize(final int width, final int height) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Both dimensions are written to the same settings entry inside one callback.
                final SettingsEntry settingsEntry = realm.where(SettingsEntry.class).findFirst();
                settingsEntry.setPlayerWidth(width);
                settingsEntry.setPlayerHeight(height);
            }
        });
    }

    /**
     * position must index an existing entry of getBandValues().
     */
    public void setEqualizerBandValues(final int position, final int bandValue, final int value) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<PlaylistEntry> bandValues = realm.where(SettingsEntry.class)
                        .findFirst()
                        .getBandValues();
                bandValues.get(position).setBandValue(bandValue);
                bandValues.get(position).setValue(value);
            }
        });
    }

    /**
     * id is the MatrixConfig key that saveSong assigns; the title replaces its name value.
     */
    public void updateSongTitle(final int id, final String title) {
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

    public void saveSong(final int rows, final String name, final String label, final int mode, final int startIndex, final int cellCount, final ArrayList<SongEntry> songs) {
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

                // The name, label, rows and grid are filled only after the id is chosen, all
                // inside the same callback.
                MatrixConfig matrixConfig = realm.createObject(MatrixConfig.class, nextId);
                matrixConfig.setNameValue(name);
                matrixConfig.setLabelText(label);
                matrixConfig.setType(rows);

                RealmList<SongEntry> songsList = new RealmList<>();
                for (SongEntry song : songs) {

                    // This is set before the song may be replaced below, so the id is on the
                    // passed-in object in both branches.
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

    public void saveSettings(final SettingsEntry settings) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Settings are addressed by the constant 1 here, while every other setter reaches
                // them by query. Both must refer to the same entry.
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

                // Queue items are rebuilt as new SongEntry objects holding only the song id. Other
                // fields of the passed songs are not carried over.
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

                // getBandValues feed setBandValues and getBandGains feed setBandGains. The two
                // lists stay separate, each keeping its order and copying only band, value and
                // bandValue.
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

    public void setBackgroundName(final String background) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setBackgroundName(background);
            }
        });
    }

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

    public SettingsEntry getSettings() {
        // reopen the default realm if this one was closed
        if (realm.isClosed()) {
            // This replaces the field, so later calls on this store use the new instance too.
            realm = Realm.getDefaultInstance();
        }

        return realm.where(SettingsEntry.class).findFirst();
    }

    public void setSkinName(final String skinName) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setSkinName(skinName);
            }
        });
    }

    public void setShuffleEnabled(final boolean isShuffleEnabled) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setShuffleEnabled(isShuffleEnabled);
            }
        });
    }

    /**
     * Matches MatrixConfig by "id", the key saveSong assigns, not a SongEntry's own id.
     */
    public void deleteSong(final int songId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(MatrixConfig.class)
                        .equalTo("id", songId)
                        .findAll()
                        .deleteAllFromRealm();
            }
        });
    }

    public void setEqualizerFilter(final int curvePosition, final int bandPosition) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final SettingsEntry settings = realm.where(SettingsEntry.class).findFirst();
                settings.setCurvePosition(curvePosition);
                settings.setBandPosition(bandPosition);
            }
        });
    }

    /**
     * band indexes getBandGains(), not getBandValues(), and must be an existing position.
     */
    public void setEqualizerBandGain(final int band, final int bandValue, final int value) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<PlaylistEntry> bandGains = realm.where(SettingsEntry.class)
                        .findFirst()
                        .getBandGains();
                bandGains.get(band).setBandValue(bandValue);
                bandGains.get(band).setValue(value);
            }
        });
    }

    public void setRepeatMode(final int repeatMode) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class)
                        .findFirst()
                        .setRepeatMode(repeatMode);
            }
        });
    }

    public void setEffectLevel(final int level, final int value) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final SettingsEntry settings = realm.where(SettingsEntry.class).findFirst();
                // Level 0 selects the primary effect; any other value, negatives included, goes to
                // the secondary.
                if (level == 0) {
                    settings.setPrimaryEffectLevel(value);
                } else {
                    settings.setSecondaryEffectLevel(value);
                }
            }
        });
    }

    public void setColorIndex(final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setColorIndex(index);
            }
        });
    }

    public void setWallpaperType(final int wallpaperType) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBandCount(wallpaperType);
            }
        });
    }

    public void setGridDividerIndex(final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBassLevel(index);
            }
        });
    }

    public void setMatrixSizeIndex(final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setTrebleLevel(index);
            }
        });
    }

    public void setBarWidth(final int width) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBarWidth(width);
            }
        });
    }

    public void setBarHeight(final int height) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBarHeight(height);
            }
        });
    }

    public void setInfoBarColor(final int color) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setBarSpacing(color);
            }
        });
    }

    public void setGlowRadius(final int radius) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setGlowRadius(radius);
            }
        });
    }

    public void setOffsetX(final int offset) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setOffsetX(offset);
            }
        });
    }

    public void setOffsetY(final int offset) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SettingsEntry.class).findFirst().setOffsetY(offset);
            }
        });
    }

    /**
     * Unlike the other writes, this one brackets its work with realm.beginTransaction() and
     * realm.commitTransaction() directly instead of passing a callback. Keep both calls.
     */
    public void saveSongsToQueue(int songQueue, ArrayList<SongEntry> songs) {
        realm.beginTransaction();
        RealmList<SongEntry> songsList = new RealmList<>();
        for (SongEntry song : songs) {
            if (!song.isManaged()) {
                song = realm.copyToRealm(song);
            }
            songsList.add(song);
        }

        SettingsEntry settings = realm.where(SettingsEntry.class).findFirst();

        // Only 0 and 1 are handled. Any other songQueue leaves the settings unchanged, though the
        // loop above has already run.
        switch (songQueue) {
            case 0:
                settings.setSongsQueue(songsList);
                break;
            case 1:
                settings.setSecondaryQueue(songsList);
                break;
        }

        realm.commitTransaction();
    }
}
