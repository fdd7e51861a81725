#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resources apk with Debian's aapt.
# Run by Maven in the initialize phase, after copy-dependencies has put the AARs in target/aars.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
classes=$target/android-classes
res=$target/aar-res
framework=/usr/share/android-framework-res/framework-res.apk

if [ ! -f $classes/.unpacked ]; then
  rm -rf $classes $res && mkdir -p $classes $res
  for aar in $target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    work=$target/aar-work/$name
    mkdir -p "$work"
    unzip -qo -DD "$aar" -d "$work"
    for jar in "$work"/classes.jar "$work"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo -DD "$jar" -d $classes
    done
    if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
      mkdir -p "$res/$name"
      cp -r "$work/res" "$res/$name/"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1 > "$res/$name/package"
    fi
  done
  # Textual fixes that aapt v1 needs in these AARs' resources.
  find $res -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find $res -name '*.xml' -path '*/values*' -exec perl -pi -e 's#(<attr name="android:[^"]*") format="[^"]*"#$1#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g' {} +
  find $res -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  touch $classes/.unpacked
fi

stamp=$target/resources.ap_
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml build/android.sh -newer $stamp | head -1)" ]; then
  exit 0
fi
args=(-S src/main/res)
packages=()
for dir in $res/*/; do
  args+=(-S "$dir/res")
  packages+=("$(cat "$dir/package")")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.tweet.videodownloader | paste -sd: -)
rm -rf $target/r-src && mkdir -p $target/r-src
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -I $framework -J $target/r-src -F $stamp.tmp --extra-packages "$extra"
find $target/r-src -name R.java > $target/r-src/files
javac -nowarn -d $classes @$target/r-src/files
mv $stamp.tmp $stamp
