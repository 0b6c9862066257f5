#!/usr/bin/env bash
# Build step: compiles the plain C stand-ins of the native player libraries (stubs/native/*.c) with
# gcc into target/native/lib<name>.so, one per System.loadLibrary name of YokaCapturePlayer
# (yoka_player, ijkffmpeg, msquic). Runs and tests load them with -Djava.library.path=target/native.
# Usage: tools/native.sh [JAVA_HOME]   (run from the project root; JAVA_HOME is taken from the
# argument, the environment, or the javac on the PATH)
set -euo pipefail
JDK="${1:-${JAVA_HOME:-}}"
if [ -z "$JDK" ] || [ ! -f "$JDK/include/jni.h" ]; then
  # Maven passes ${java.home}, which is the JDK itself on 11+; fall back to the javac on the PATH.
  JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
OUT=target/native
mkdir -p "$OUT"
for src in stubs/native/*.c; do
  name=$(basename "$src" .c)
  gcc -shared -fPIC -O2 -Wall -I"$JDK/include" -I"$JDK/include/linux" -o "$OUT/lib$name.so" "$src" -lpthread
done
