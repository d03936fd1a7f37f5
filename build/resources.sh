#!/usr/bin/env bash
# Lays out the sources, then unpacks each AAR in target/aar: its classes.jar goes into target/classes, its res/ is
# rewritten where Debian's aapt 1 can't read it, and aapt makes R for the app and every AAR.
set -euo pipefail
T=target
# The sources that compile: src/main/java linked into target/src-main, less the pom's exclude list ($1).
rm -rf "$T/src-main"
mkdir -p "$T"
cp -as "$PWD/src/main/java" "$T/src-main"
# Stand-ins for outside code (stubs/src) compile with the app.
[ -d stubs/src ] && cp -asn "$PWD/stubs/src/." "$T/src-main/"
# An excluded file with a placeholder in src/pending (constructor and fields only) gets the placeholder.
for f in ${1:-}; do
  rm -f "$T/src-main/$f"
  if [ -f "src/pending/$f" ]; then ln -s "$PWD/src/pending/$f" "$T/src-main/$f"; fi
done
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    python3 build/dedupe_attrs.py "$dir/res"
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"
