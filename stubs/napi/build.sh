#!/bin/sh
# Stands in for the missing native library napi: builds libnapi.so from napi.c into the directory $1
# with the machine's gcc. The JDK's JNI headers come from $JAVA_HOME or else from the javac on the PATH.
set -e
out=${1:?usage: build.sh OUTPUT_DIR}
jdk=$JAVA_HOME
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libnapi.so" "$(dirname "$0")/napi.c"
