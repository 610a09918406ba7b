#!/usr/bin/env bash
# Unpacks the support library AARs, then makes R and the resource apk with aapt (run by Maven).
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-res
res=() pkgs=()
for aar in $(find $t/aars -name '*.aar' | sort); do
	d=$t/aar-res/$(dirname "${aar#$t/aars/}" | tr / .)
	[ -d "$d" ] || unzip -qo "$aar" -d "$d"
	case "$aar" in
		*/androidx/test/*) out=$t/test-classes ;;
		*) out=$t/classes ;;
	esac
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
	if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
		res+=(-S "$d/res")
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
	fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	${extra:+--extra-packages $extra} -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.aldalor.activity
EOP
