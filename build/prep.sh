#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res aside),
# then has aapt make R for the app, every AAR and every module package the code imports R from.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/generated-sources/r
res=()
pk=(com.ch999.baseres com.ch999.cart com.ch999.finance com.ch999.im.imui com.ch999.lib.tools com.ch999.lib.tools.fastsend
  com.ch999.lib.tools.function com.ch999.lib.view.dialog.common com.ch999.lib.view.toast com.ch999.msgcenter com.ch999.order
  com.ch999.product com.ch999.topic com.ch999.user)
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); d=$T/aar/$n; mkdir -p $d
  unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  # Kotlin finds a library's top-level functions (lifecycleScope, ...) through its .kotlin_module
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res+=(-S $d/res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk+=($p)
done
python3 build/fixres.py $T/aar
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
