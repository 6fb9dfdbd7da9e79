#!/usr/bin/env bash
# Run by Maven at generate-sources: fetches the AARs listed in aars.txt, unpacks their classes onto
# Maven's class paths (target/classes, or target/test-classes for the test-only ones) and links the
# app's and the libraries' resources with Debian's aapt into target/resources.ap_ and R classes.
# Usage: aars.sh <local repository> <offline: true|false>
set -euo pipefail
cd "$(dirname "$0")"
repo=$1 offline=$2
t=$PWD/target
aar=$t/aar

if [ ! -f "$aar/done" ] || [ aars.txt -nt "$aar/done" ]; then
  rm -rf "$aar" && mkdir -p "$aar/main" "$aar/test"
  items=$(while read -r gav scope; do
    IFS=: read -r g a v <<<"$gav"
    echo "<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
    echo "<outputDirectory>$aar/${scope:-main}</outputDirectory></artifactItem>"
  done < aars.txt)
  cat > "$aar/pom.xml" <<EOF
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aars</artifactId><version>1</version>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version>
<configuration><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>
EOF
  flags=(-q -B -f "$aar/pom.xml" "-Dmaven.repo.local=$repo")
  [ "$offline" = true ] && flags+=(-o)
  mvn "${flags[@]}" dependency:copy
  for scope in main test; do
    out=$t/classes && [ $scope = test ] && out=$t/test-classes
    mkdir -p "$out"
    for f in "$aar/$scope"/*.aar; do
      d=${f%.aar}
      unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
      done
    done
  done
  # What aapt1 (Android 10) rejects in the libraries' resources.
  perl -0pi -e 's/<id name=/<item type="id" name=/g;
    s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g;
    s/<item name="android:windowSplashScreen\w*">.*?<\/item>//gs' "$aar"/*/*/res/values*/*.xml
  touch "$aar/done"
fi

# The app's manifest, plus the activity that ui-test-manifest declares for createComposeRule().
mkdir -p "$t/aapt" "$t/generated-sources/aapt" "$t/test-classes/com/android/tools"
sed 's#</application>#<activity android:name="androidx.activity.ComponentActivity"/></application>#' \
  src/main/AndroidManifest.xml > "$t/aapt/AndroidManifest.xml"
res=() pkgs=()
for d in "$aar"/main/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M "$t/aapt/AndroidManifest.xml" -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
# The app keeps its own R.java; res/values/public.xml pins the ids that it gives.
rm -f "$t/generated-sources/aapt/com/calbevex/aboutyou/android/R.java"
echo "android_resource_apk=$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
