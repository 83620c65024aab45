#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources): puts the classes of every AAR in target/aar
# onto the class path (target/classes), then builds R and the resource APK with Debian's aapt.
set -e
mkdir -p target/classes target/r
res=""
packages=""
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="${packages:+$packages:}$package"
    fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $res \
    --extra-packages "$packages" -J target/r -F target/app.apk
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -d target/classes $(find target/r -name R.java)
