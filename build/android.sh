#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): merges the classes of every AAR into
# target/classes (the test AARs into target/test-classes) and runs aapt over the app's res/, the
# stand-ins' res/ and every AAR's res/, writing R.java files and target/resources.ap_ for Robolectric.
set -euo pipefail
framework=$1
androidall=$2
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # aar-list-file classes-dir
  local list=$1 out=$2
  [ -s "$list" ] || return 0
  tr ":" "\n" < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    local d=$t/aar/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.done"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qq -o "$j" -x "META-INF/*" -d "$out" 2>/dev/null || true; }
    done
    echo "$d"
  done
}
unpack "$t/aars.txt" "$t/classes" > "$t/aar-dirs.txt"
unpack "$t/test-aars.txt" "$t/test-classes" > /dev/null

# android-all on the test class path without its java.* classes, which the JVM refuses to define:
# tests see android.* as on a device, and a Class.forName("java.lang.X") fails as it would there.
if [ ! -f "$t/android-all-nojava.jar" ]; then
  cp "$androidall" "$t/android-all-nojava.jar.tmp"
  zip -q -d "$t/android-all-nojava.jar.tmp" 'java/*' >/dev/null
  mv "$t/android-all-nojava.jar.tmp" "$t/android-all-nojava.jar"
fi

res=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res+=(-S "$base/stubs/res")
pkgs=com.zj.public_lib
[ -f "$base/stubs/r-packages.txt" ] && pkgs=$pkgs:$(paste -sd: "$base/stubs/r-packages.txt")
while read -r d; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs=$pkgs:$p
  fi
done < "$t/aar-dirs.txt"

rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$t/resources.ap_"
# the app's Manifest.java is part of its sources
rm -f "$t/generated-sources/r/com/talromex/office/Manifest.java"
