#!/bin/sh
# Builds the resources with Debian's aapt (app resources first, then each AAR's): the R classes
# into target/generated-sources/r and target/res.apk for Robolectric. Each AAR's classes go into
# target/classes, where every later step finds them; those of the AARs that Robolectric uses go
# into target/test-classes.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
res="-S src/main/res"
pkgs=""
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes -x 'META-INF/*'; fi
  done
done
mkdir -p $t/test-classes
for a in $t/test-aars/*.aar; do
  unzip -qo "$a" classes.jar -d $t/test-aars
  unzip -qo $t/test-aars/classes.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res --extra-packages "${pkgs#:}" \
  -J $t/generated-sources/r -F $t/res.apk
