/*
 * Stand-in for the native library "ijkffmpeg" (libijkffmpeg.so, the FFmpeg build of ijkplayer)
 * that com.calnelor.yokaplayer.YokaCapturePlayer loads before its player library. The real one
 * holds the decoders the player uses; the player stand-in (yoka_player.c) decodes nothing, so this
 * library only has to load and holds nothing.
 */
int ijkffmpeg_stand_in;
