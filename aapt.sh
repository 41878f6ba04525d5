#!/bin/bash
# Makes R (target/generated-sources/r) and the resource table (target/resources.ap_) from src/main/res and the
# resources of the unpacked AARs (target/aar/<groupId>.<artifactId>/res), with Debian's aapt (v1), and writes the
# test_config.properties that points Robolectric at them. Usage: bash aapt.sh <framework-res.apk>
# aapt v1 knows the framework attributes up to API 29 and no newer value tags, so the AAR resources are copied to
# target/aapt-res first with what it can't read filtered out (see prep below).
set -e
cd "$(dirname "$0")"
FW=${1:-/usr/share/android-framework-res/framework-res.apk}
OUT=target/aapt-res
rm -rf "$OUT" target/generated-sources/r
mkdir -p "$OUT" target/generated-sources/r target/test-classes/com/android/tools

# The AARs that carry resources; the support-library ones go last (they share attribute names with AndroidX).
DIRS=(); PKGS=()
for a in target/aar/*.aar; do
  d=${a%.aar}; [ -d "$d/res" ] || continue
  n=$(basename "$d")
  case $n in com.android.support.*) continue;; esac
  DIRS+=("$n")
done
for a in target/aar/com.android.support.*.aar; do
  d=${a%.aar}; [ -d "$d/res" ] && DIRS+=("$(basename "$d")")
done
for n in "${DIRS[@]}"; do
  cp -r "target/aar/$n/res" "$OUT/$n"
  # translations are left out
  for q in "$OUT/$n"/*-*; do
    b=$(basename "$q")
    if [[ $b =~ -(b\+[a-zA-Z0-9+]+|[a-z]{2,3})(-r[A-Z]{2})?(-|$) && ! $b =~ -car(-|$) ]]; then
      rm -rf "$q"
    fi
  done
  # The package of each AAR whose R has entries: its classes read their resources through that R.
  if [ -n "$(unzip -p "target/aar/$n.aar" R.txt 2>/dev/null | head -c1)" ]; then
    p=$(unzip -p "target/aar/$n.aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && { PKGS+=("$p"); unzip -p "target/aar/$n.aar" R.txt > "$OUT/$p.R.txt"; }
  fi
done

# prep: make the AAR resources readable for aapt v1 (each step is described where it is made):
# - <macro name="x">v</macro> (a newer tag): dropped, and each @macro/x replaced by its value v;
# - <id name="x"/> becomes <item type="id" name="x"/>; a dimen in % becomes an item of format fraction;
# - android: attributes and colours newer than API 29 (android:lStar, system_neutral1_600 ...) are dropped/replaced;
# - the support libraries declare some attributes that AndroidX also declares, in another format: there they only
#   reference the AndroidX attribute (one table holds one attribute of a name).
find "$OUT" -name '*.xml' > "$OUT/files.txt"
aapt dump resources "$FW" | grep -oE 'spec resource 0x01[0-9a-f]{6} android:[a-z]+/[A-Za-z0-9_.]+' | sed 's|.* android:||' > "$OUT/fwattrs.txt"
perl - "$OUT" <<'PERL'
my $out = shift;
open my $fa, '<', "$out/fwattrs.txt" or die; my %fwres = map { chomp; ($_ => 1) } <$fa>; close $fa;
my %fw = map { m{^attr/(.*)} ? ($1 => 1) : () } keys %fwres;
open my $fl, '<', "$out/files.txt" or die; chomp(my @files = <$fl>); close $fl;
my (%macro, %attr, %text);
for my $f (@files) {
  local $/; open my $h, '<', $f or die "$f"; $text{$f} = <$h>; close $h;
  next unless $f =~ m{/values[^/]*/[^/]+\.xml$};
  while ($text{$f} =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $macro{$1} = $2; }
  if ($f !~ m{/com\.android\.support\.}) {
    while ($text{$f} =~ m{<attr\b([^>]*?)(/?)>}g) {
      my ($a, $c) = ($1, $2); my ($n) = $a =~ /\bname="([^":]+)"/;
      $attr{$n} = 1 if defined $n && ($a =~ /format=/ || !$c);
    }
  }
}
sub shared { my $x = shift; my ($n) = $x =~ /\bname="([^":]+)"/; defined $n && exists $attr{$n} ? $n : undef }
for my $f (@files) {
  my $t = $text{$f}; my $o = $t;
  $t =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
  $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
  $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  # a dimen given as a fraction (30%) is written as an item of that format
  $t =~ s{<dimen name="([^"]+)">([-0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  # aapt v1 knows an id only where a file declares it with @+id
  $t =~ s{="\@id/}{="\@+id/}g if $f !~ m{/values[^/]*/};
  $t =~ s{\s+android:(\w+)="[^"]*"}{exists $fw{$1} ? $& : ""}ge;
  $t =~ s{\s*<item name="android:(\w+)">[^<]*</item>}{exists $fw{$1} ? $& : ""}ge;
  # a framework colour newer than API 29 (@android:color/system_neutral1_600, in -v31 resources) becomes a grey
  $t =~ s{\@android:color/(\w+)}{exists $fwres{"color/$1"} ? $& : "#ff808080"}ge;
  # in a styleable, a framework attribute is only referenced; one newer than the framework becomes a local
  # attribute of the same field name (R.styleable.X_android_lStar), which no resource sets
  $t =~ s{(<declare-styleable\b.*?</declare-styleable>)}{my $s=$1;
      $s =~ s{<attr\b[^>]*?\bname="android:(\w+)"[^>]*?(?:/>|>.*?</attr>)}{exists $fw{$1} ? "<attr name=\"android:$1\"/>" : "<attr name=\"android_$1\" format=\"reference\"/>"}gse; $s}gse;
  if ($f =~ m{/com\.android\.support\.[^/]+/values[^/]*/}) {
    # top-level declarations of a shared attribute go; inside a styleable it becomes a plain reference
    $t =~ s{(<declare-styleable\b.*?</declare-styleable>)|(\s*<attr\b([^>]*?)(?:/>|>.*?</attr>))}{
        my ($st, $w, $a) = ($1, $2, $3);
        if (defined $st) { $st =~ s{(<attr\b([^>]*?)(?:/>|>.*?</attr>))}{my ($x,$y)=($1,$2); my $n=shared($y); $n ? "<attr name=\"$n\"/>" : $x}gse; $st }
        else { shared($a) ? "" : $w } }gse;
  }
  # an attribute listed twice in one styleable (constraintlayout) is listed once
  $t =~ s{(<declare-styleable\b.*?</declare-styleable>)}{my $s=$1; my %seen;
      $s =~ s{(\s*<attr\b([^>]*?)(?:/>|>.*?</attr>))}{my ($w,$a)=($1,$2); my ($n)=$a=~/\bname="([^"]+)"/; $seen{$n}++ ? "" : $w}gse; $s}gse;
  if ($t ne $o) { open my $h, '>', $f or die; print $h $t; close $h; }
}
PERL
rm "$OUT/files.txt" "$OUT/fwattrs.txt"

S=(-S src/main/res)
for n in "${DIRS[@]}"; do S+=(-S "$OUT/$n"); done
EXTRA=com.quaronia.nicevideo:com.quaronia.common:com.quaronia.media:com.quaronia.nicestory:com.quaronia.ui:com.quaronia.stream:com.quaronia.monitor:com.ralviria.media.player:com.facebook.android:com.fenqile.fql_pay:unnamed

# The assets go into the table's package too: Robolectric's binary asset manager opens them from there
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" -I "$FW" \
  -J target/generated-sources/r --extra-packages "$EXTRA" -F target/resources.ap_

# The AARs' own R classes, from the same table: each holds the names of its R.txt (the whole table in each of
# ~60 packages would be ~3 MB of source apiece). A name the filtered table lacks is left out.
perl - target/generated-sources/r/com/quaronia/main/R.java "$OUT" "${PKGS[@]}" <<'PERL'
my ($main, $out, @pkgs) = @ARGV;
open my $h, '<', $main or die; my (%f, $type, $cur);
while (<$h>) {
  if (/^    public static final class (\w+) \{/) { $type = $1; next; }
  if (defined $cur) { $f{$type}{$cur} .= $_; undef $cur if /^\s*\};/; next; }
  if (/^\s*public static final int\[\] (\w+) = \{/) { $cur = $1; $f{$type}{$cur} = $_; next; }
  $f{$type}{$1} = $_ if /^\s*public static final int (\w+)=/ || /^\s*public static final int (\w+) = /;
}
close $h;
for my $p (@pkgs) {
  open my $r, '<', "$out/$p.R.txt" or die; my %want;
  while (<$r>) { $want{$2}{$3} = 1 if /^int(\[\])? (\w+) (\w+)/; }
  close $r;
  (my $dir = "target/generated-sources/r/$p") =~ s{\.}{/}g;
  system('mkdir', '-p', $dir);
  open my $o, '>', "$dir/R.java" or die;
  print $o "/* From the app's resource table (aapt.sh): the names of this library's R.txt. */\npackage $p;\n\npublic final class R {\n";
  for my $t (sort keys %want) {
    next unless $f{$t};
    print $o "    public static final class $t {\n";
    print $o $f{$t}{$_} for grep { exists $f{$t}{$_} } sort keys %{$want{$t}};
    print $o "    }\n";
  }
  print $o "}\n"; close $o;
}
PERL
rm -f "$OUT"/*.R.txt

# Robolectric (binary resources): the manifest, the resource table and the assets.
{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/target/resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
  echo "android_custom_package=com.quaronia.main"
} > target/test-classes/com/android/tools/test_config.properties
