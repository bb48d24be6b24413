#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar/<scope>, puts their classes on the class path
# and builds R (app and libraries) and the resource apk that Robolectric reads in one aapt run.
set -e
cd "$(dirname "$0")"
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $fw ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
res=(); pkgs=()
for aar in target/aar/*/*.aar; do
  d=target/aar/unpacked/$(basename "$aar" .aar)
  out=target/classes; [[ $aar == */test/* ]] && out=target/test-classes
  rm -rf "$d"; mkdir -p "$d" $out; unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither <id>, "@id/" to an id that no file declares, nor format= on android: attrs
  find "$d/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' -e 's/"@id\//"@+id\//g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  res+=(-S "$d/res")
  pkgs+=($(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
mkdir -p target/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $fw -J target/gen -F target/app.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
