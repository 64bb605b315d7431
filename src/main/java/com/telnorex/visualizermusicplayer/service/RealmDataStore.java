package com.telnorex.visualizermusicplayer.service;

import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.model.PlaylistEntry;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import io.realm.ae;
import io.realm.s;
import io.realm.w;

import java.util.ArrayList;

/**
 * Every write hands a callback to realm.a(...). Each callback looks up the settings or
 * MatrixConfig again, so no entry is held between calls.
 */
public class RealmDataStore {

    private s realm;

    public RealmDataStore(s realm) {
        this.realm = realm;
    }

    /**
     * Queries MatrixConfig, not SongEntry, filtering on its "type" field.
     */
    public ae<MatrixConfig> findSongsByType(int type) {
        return realm.b(MatrixConfig.class).a("type", type).a();
    }

    public void close() {
        realm.close();
    }

    public void setVisualizerSensitivity(final float sensitivity) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class)
                        .b()
                        .setVisualizerSensitivity(sensitivity);
            }
        });
    }

    public void setPlayerSize(final int width, final int height) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                // Both dimensions are written to the same settings entry inside one callback.
                final SettingsEntry settingsEntry = realm.b(SettingsEntry.class).b();
                settingsEntry.setPlayerWidth(width);
                settingsEntry.setPlayerHeight(height);
            }
        });
    }

    /**
     * position must index an existing entry of getBandValues(); x goes to the band value and y to
     * the value.
     */
    public void setEqualizerBandValues(final int position, final int x, final int y) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                w<PlaylistEntry> bandValues = realm.b(SettingsEntry.class)
                        .b()
                        .getBandValues();
                bandValues.get(position).setBandValue(x);
                bandValues.get(position).setValue(y);
            }
        });
    }

    /**
     * id is the MatrixConfig key that saveSong assigns; the title replaces its name value.
     */
    public void updateSongTitle(final int id, final String title) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(MatrixConfig.class)
                        .a("id", id)
                        .b()
                        .setNameValue(title);
            }
        });
    }

    public void saveSong(final int rows, final String name, final String label, final int mode, final int startIndex, final int cellCount, final ArrayList<SongEntry> songs) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                // The next id is one more than the Number read for "id", or 1 when that read is
                // null. For example, a read of 7 gives 8.
                Number id = realm.b(MatrixConfig.class).a("id");
                int nextId = 1;
                if (id != null) {
                    nextId = id.intValue() + 1;
                }

                // The name, label, rows and grid are filled only after the id is chosen, all
                // inside the same callback.
                MatrixConfig matrixConfig = realm.a(MatrixConfig.class, nextId);
                matrixConfig.setNameValue(name);
                matrixConfig.setLabelText(label);
                matrixConfig.setRows(rows);

                w<SongEntry> songsList = new w<>();
                for (SongEntry song : songs) {

                    // This is set before the song may be replaced below, so the id is on the
                    // passed-in object in both branches.
                    song.setMatrixConfigId(nextId);
                    // unmanaged songs are copied into the realm before being linked
                    if (!song.ai()) {
                        song = realm.a(song);
                    }

                    songsList.add(song);
                }

                matrixConfig.setCellGrid(songsList);
                realm.c(matrixConfig);
            }
        });
    }

    public void saveSettings(final SettingsEntry settings) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                // Settings are addressed by the constant 1 here, while every other setter reaches
                // them by query. Both must refer to the same entry.
                SettingsEntry settingsEntry = realm.a(SettingsEntry.class, 1);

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
                settingsEntry.setSecondaryEffectLevel(settings.getPrimaryEffectLevel());
                settingsEntry.setOffsetX(settings.getOffsetX());
                settingsEntry.setOffsetY(settings.getOffsetY());
                settingsEntry.setShuffleEnabled(settings.isShuffleEnabled());
                settingsEntry.setVisualizerEnabled(settings.isVisualizerEnabled());
                settingsEntry.setBandCount(settings.getBandCount());
                settingsEntry.setBassLevel(settings.getBassLevel());
                settingsEntry.setAlbum(settings.getAlbum());

                // Queue items are rebuilt as new SongEntry objects holding only the song id. Other
                // fields of the passed songs are not carried over.
                w<SongEntry> songsQueue = new w<>();
                for (SongEntry song : settings.getSongsQueue()) {
                    SongEntry newItem = realm.a(SongEntry.class);
                    newItem.setSongId(song.getSongId());
                    songsQueue.add(newItem);
                }
                settingsEntry.setSongsQueue(songsQueue);

                w<SongEntry> shuffle = new w<>();
                for (SongEntry song : settings.getShuffleQueue()) {
                    SongEntry newItem = realm.a(SongEntry.class);
                    newItem.setSongId(song.getSongId());
                    shuffle.add(newItem);
                }
                settingsEntry.setShuffleQueue(shuffle);

                // getBandValues feed setBandValues and getBandGains feed setBandGains. The two
                // lists stay separate, each keeping its order and copying only band, value and
                // bandValue.
                w<PlaylistEntry> equalizerFilters = new w<>();
                for (PlaylistEntry filter : settings.getBandValues()) {
                    PlaylistEntry newItem = realm.a(PlaylistEntry.class);
                    newItem.setBand(filter.getBand());
                    newItem.setValue(filter.getValue());
                    newItem.setBandValue(filter.getBandValue());
                    equalizerFilters.add(newItem);
                }
                settingsEntry.setBandValues(equalizerFilters);

                w<PlaylistEntry> equalizerBandValues = new w<>();
                for (PlaylistEntry bandValue : settings.getBandGains()) {
                    PlaylistEntry newItem = realm.a(PlaylistEntry.class);
                    newItem.setBand(bandValue.getBand());
                    newItem.setValue(bandValue.getValue());
                    newItem.setBandValue(bandValue.getBandValue());
                    equalizerBandValues.add(newItem);
                }
                settingsEntry.setBandGains(equalizerBandValues);

                realm.c(settingsEntry);
            }
        });
    }

    public void setBackgroundName(final String background) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class)
                        .b()
                        .setBackgroundName(background);
            }
        });
    }

    public void setVisualizerEnabled(final boolean visualizerEnabled) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class)
                        .b()
                        .setVisualizerEnabled(visualizerEnabled);
            }
        });
    }

    public SettingsEntry getSettings() {
        // reopen the default realm if this one was closed
        if (realm.j()) {
            // This replaces the field, so later calls on this store use the new instance too.
            realm = s.m();
        }

        SettingsEntry settingsEntry = realm.b(SettingsEntry.class).b();

        return settingsEntry;
    }

    public void setSkinName(final String skinName) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class)
                        .b()
                        .setSkinName(skinName);
            }
        });
    }

    public void setShuffleEnabled(final boolean isShuffleEnabled) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class)
                        .b()
                        .setShuffleEnabled(isShuffleEnabled);
            }
        });
    }

    /**
     * Matches MatrixConfig by "id", the key saveSong assigns, not a SongEntry's own id.
     */
    public void deleteSong(final int songId) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(MatrixConfig.class)
                        .a("id", songId)
                        .a()
                        .a();
            }
        });
    }

    public void setEqualizerFilter(final int curvePosition, final int bandPosition) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                final SettingsEntry settings = realm.b(SettingsEntry.class).b();
                settings.setCurvePosition(curvePosition);
                settings.setBandPosition(bandPosition);
            }
        });
    }

    /**
     * band indexes getBandGains(), not getBandValues(), and must be an existing position.
     */
    public void setEqualizerBandGain(final int band, final int bandValue, final int value) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                w<PlaylistEntry> bandValues = realm.b(SettingsEntry.class)
                        .b()
                        .getBandGains();
                bandValues.get(band).setBandValue(bandValue);
                bandValues.get(band).setValue(value);
            }
        });
    }

    public void setRepeatMode(final int repeatMode) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class)
                        .b()
                        .setRepeatMode(repeatMode);
            }
        });
    }

    public void setEffectLevel(final int level, final int value) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                final SettingsEntry settings = realm.b(SettingsEntry.class).b();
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
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setColorIndex(index);
            }
        });
    }

    public void setBandCount(final int bandCount) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setBandCount(bandCount);
            }
        });
    }

    public void setBassLevel(final int bassLevel) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setBassLevel(bassLevel);
            }
        });
    }

    public void setTrebleLevel(final int trebleLevel) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setTrebleLevel(trebleLevel);
            }
        });
    }

    public void setBarWidth(final int width) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setBarWidth(width);
            }
        });
    }

    public void setBarHeight(final int height) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setBarHeight(height);
            }
        });
    }

    public void setBarSpacing(final int spacing) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setBarSpacing(spacing);
            }
        });
    }

    public void setGlowRadius(final int radius) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setGlowRadius(radius);
            }
        });
    }

    public void setOffsetX(final int offset) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setOffsetX(offset);
            }
        });
    }

    public void setOffsetY(final int offset) {
        realm.a(new s.a_2() {
            @Override
            public void a(s realm) {
                realm.b(SettingsEntry.class).b().setOffsetY(offset);
            }
        });
    }

    /**
     * Unlike the other writes, this one brackets its work with realm.b() and realm.c() directly
     * instead of passing a callback. Keep both calls when changing the body.
     */
    public void saveSongsToQueue(int songQueue, ArrayList<SongEntry> songs) {
        realm.b();
        w<SongEntry> songsList = new w<>();
        for (SongEntry song : songs) {
            if (!song.ai()) {
                song = realm.a(song);
            }
            songsList.add(song);
        }

        SettingsEntry settings = realm.b(SettingsEntry.class).b();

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

        realm.c();
    }
}
