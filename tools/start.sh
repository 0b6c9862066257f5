#!/usr/bin/env bash
# Starts the program: builds it, makes sure the stand-in server (stubs/server) runs on this machine (port
# $STANDIN_PORT, default 18080; it keeps running between starts), and runs the manifest's launcher activity in
# Robolectric (src/test/java/host/Start.java), pressing the remote keys given as arguments.
# Usage: tools/start.sh [--fresh] [KEY ...]
#   KEY: UP DOWN LEFT RIGHT OK BACK MENU, letters/digits, BUTTON_A... (a gamepad), TAP (a touch on the focused view),
#   TAP:<text> (a touch on the shown view with that text),
#   PLUG (a gamepad with sticks is plugged in), WAIT (one second), or 'POST:/control/...[ BODY]' (a control call to the
#   stand-in server, standing in for the phone; quote it). --fresh forgets what earlier starts stored (consent, login)
#   and restarts the server. Screenshots go to target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${STANDIN_PORT:-18080}
if [ "${1:-}" = "--fresh" ]; then
  rm -rf target/start
  pkill -f "standin.StandInServer $PORT" || true
  shift
fi
if [ -z "${START_NO_BUILD:-}" ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test
fi
CP="target/test-classes:target/classes:$(cat target/test.cp)"
if ! curl -s -o /dev/null "http://127.0.0.1:$PORT/control/state"; then
  mkdir -p target/start
  nohup java -cp "$CP" standin.StandInServer "$PORT" > target/start/server.log 2>&1 &
  for _ in $(seq 50); do curl -s -o /dev/null "http://127.0.0.1:$PORT/control/state" && break; sleep 0.2; done
fi
java -Dkeys="$(printf '%s\n' "$@")" -Dcloudgame.server="http://127.0.0.1:$PORT" \
  -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
  -cp "$CP" org.junit.runner.JUnitCore host.Start
