#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), compiles the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_ and writes R classes for the app and for each library.
set -euo pipefail
target=target
aars=$target/aars
out=$target/aar
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out" "$gen" "$target/classes"

res_args=(-S src/main/res)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    # aapt v1 rejects three aapt2-era forms: patch a copy of the library's resources.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --output-text-symbols "$target"

# Each library's R points at the app's values; symbols the app's R lacks are left out.
app_package=me.dorbenix.dorbenix
for dir in "$out"/*/; do
  [ -f "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  [ -n "$package" ] && [ "$package" != "$app_package" ] || continue
  echo "$package" >> "$target/r-packages.tmp"
  cat "$dir/R.txt" >> "$target/r-$package.txt"
done
for package in $(sort -u "$target/r-packages.tmp"); do
  file=$gen/${package//.//}/R.java
  mkdir -p "$(dirname "$file")"
  sort -u "$target/r-$package.txt" | awk -v package="$package" -v app="$app_package" '
    FNR == NR { have[$2 " " $3] = 1; next }
    !have[$2 " " $3] { next }
    { types[$2] = 1; line[$2] = line[$2] sprintf("    public static final %s %s = %s.R.%s.%s;\n", $1, $3, app, $2, $3) }
    END {
      printf "package %s;\n\npublic final class R {\n", package
      for (t in types) printf "  public static final class %s {\n%s  }\n", t, line[t]
      print "}"
    }' "$target/R.txt" - > "$file"
  rm -f "$target/r-$package.txt"
done
rm -f "$target/r-packages.tmp"
