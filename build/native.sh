#!/bin/bash
# Builds the project's native library paint_native for the host with gcc and the JDK's JNI headers.
# Usage: native.sh <C source dir> <output dir>
set -euo pipefail
SRC=$1; OUT=$2
mkdir -p "$OUT"
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
ls "$SRC"/*.c >/dev/null 2>&1 || { echo "[native] no C sources"; exit 0; }
gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" -o "$OUT/libpaint_native.so" "$SRC"/*.c
echo "[native] built $OUT/libpaint_native.so"
