#!/bin/sh
# Unpacks the AAR dependencies (classes into target/classes, res for aapt), fetches
# cordova-android 8.1.0 from npm (its framework source, and cordova.js for the pages' assets),
# and runs aapt to make R.java and the resource table Robolectric reads.
set -e
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r
JS=package/bin/templates/project/assets/www/cordova.js
if [ ! -d $T/package/framework/src ] || [ ! -f $T/$JS ]; then
    (cd $T && { [ -f cordova-android-8.1.0.tgz ] || npm pack cordova-android@8.1.0 >/dev/null; } \
        && tar xzf cordova-android-8.1.0.tgz package/framework/src $JS)
fi
RES=""
PKGS=""
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "../$name.aar")
    fi
    if [ -f "$dir/classes.jar" ]; then
        (cd $T/classes && jar xf "../aar/$name/classes.jar")
    fi
    [ -d "$dir/res" ] && RES="$RES -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && PKGS="$PKGS${PKGS:+:}$pkg"
done
rm -rf $T/classes/META-INF
mkdir -p src/main/assets/www
cp $T/$JS src/main/assets/www/cordova.js
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
    -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
