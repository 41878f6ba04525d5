#!/bin/bash
# Builds the stand-ins of the native libraries (stubs/native/<name>.c -> lib<name>) for the machine this runs on.
# Usage: bash stubs/native/build.sh [output dir]   (default: <repo>/target/native; writes lib<name>.so,
# or lib<name>.dylib on macOS). Needs gcc (or $CC) and a JDK ($JAVA_HOME, else the one javac belongs to).
set -e
HERE="$(cd "$(dirname "$0")" && pwd)"
ROOT="$(cd "$HERE/../.." && pwd)"
OUT="${1:-$ROOT/target/native}"
if [ -z "$JAVA_HOME" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
  JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
fi
case "$(uname -s)" in
  Darwin) OS_INC=darwin; EXT=dylib; SHARED="-dynamiclib" ;;
  *) OS_INC=linux; EXT=so; SHARED="-shared" ;;
esac
mkdir -p "$OUT"
for SRC in "$HERE"/*.c; do
  LIB=lib$(basename "$SRC" .c).$EXT
  ${CC:-gcc} $SHARED -fPIC -O2 -std=c99 -Wall \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/$OS_INC" \
    "$SRC" -o "$OUT/$LIB"
  echo "built $OUT/$LIB"
done
