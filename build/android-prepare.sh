#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars (their classes go into target/classes, their resources
# are linked with the app's), then runs Debian's aapt to make the R classes and the compiled resources
# (target/ecooter.ap_) that Robolectric reads.
set -e
# Packages whose R the code names beside the AARs' own: the app's framework module and the push SDK.
EXTRA_PACKAGES="com.common.framework:com.igexin.push"
T=target
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/generated-sources/r
res=""
pkgs=""
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar-x/$n
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  done
  # Debian's aapt predates the <id> tag of newer AARs.
  [ -d "$d/res/values" ] && sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values/*.xml
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay \
  -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $res -A src/main/assets \
  --extra-packages "${pkgs#:}:$EXTRA_PACKAGES" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/ecooter.ap_
