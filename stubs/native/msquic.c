/*
 * Stand-in for the native library "msquic" (libmsquic.so, Microsoft's QUIC) that
 * com.calnelor.yokaplayer.YokaCapturePlayer would load for quic:// streams (the code never does:
 * its switch is off). The player stand-in opens no connection, so this library only has to load
 * and holds nothing.
 */
int msquic_stand_in;
