#!/usr/bin/env python3
"""Unpacks the AARs and runs Debian's aapt over src/main/res and the res/ of every unpacked AAR.

Makes R.java for the app's R packages and for each AAR's package (all with the same ids),
packs the resource file that Robolectric's binary resource mode reads, and writes
com/android/tools/test_config.properties so that Robolectric finds it.

usage: aapt-r.py AAR_DIR R_DIR APK R_PACKAGES FRAMEWORK_RES CLASSES_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

# attributes that Android 10's framework-res.apk does not know; AndroidX names them for newer systems
NEWER_ATTRS = re.compile(r'android:(lStar|fontVariationSettings|ttcIndex|dialogCornerRadius|'
                         r'windowLayoutInDisplayCutoutMode|enforceNavigationBarContrast|enforceStatusBarContrast)\b')


def filtered_res(src, dst):
    """Copies an AAR's res/, leaving out what aapt 1 against API 29 cannot link."""
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    ids = set()
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        qual = re.search(r'-v(\d+)', rel)
        if qual and int(qual.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(dst, rel, f)
            if f.endswith('.xml') and rel.startswith('values'):
                lines = open(s, encoding='utf-8').read().splitlines(True)
                out, skip, seen = [], False, set()
                for line in lines:
                    line = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', line)
                    if '<declare-styleable' in line:
                        seen = set()
                    line = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', line)
                    attr = re.match(r'\s*<attr name="(android:[^"]+)"\s*/>', line)
                    if attr:
                        if attr.group(1) in seen:
                            continue
                        seen.add(attr.group(1))
                    if NEWER_ATTRS.search(line):
                        if re.search(r'<item\b[^>]*>[^<]*$', line):
                            skip = True  # a multi-line item
                        continue
                    if skip:
                        if '</item>' in line:
                            skip = False
                        continue
                    out.append(line)
                open(d, 'w', encoding='utf-8').write(''.join(out))
            else:
                shutil.copyfile(s, d)
            if f.endswith('.xml') and not rel.startswith('values'):
                ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', open(s, encoding='utf-8', errors='replace').read()))
    # aapt 1 wants an id declared before a layout names it without '+'
    os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
    with open(os.path.join(dst, 'values', 'zz_referenced_ids.xml'), 'w') as out:
        out.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))


SUPPORT_REFS = (b'android/support/v4/', b'android/support/v7/', b'android/support/design/')


def jetified(z, name, dst):
    """Writes the AAR's jar beside its unpacked res; a jar built against the old support library
    (its classes name android/support/v4|v7|design) is rewritten to the AndroidX names by
    bin/Jetify.java first, as Android's Jetifier would."""
    os.makedirs(dst, exist_ok=True)
    out = os.path.join(dst, os.path.basename(name))
    data = z.read(name)
    with open(out, 'wb') as f:
        f.write(data)
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as inner:
        needs = any(m.endswith('.class') and any(r in inner.read(m) for r in SUPPORT_REFS) for m in inner.namelist())
    if not needs:
        return out
    m2 = os.path.expanduser('~/.m2/repository/org/ow2/asm')
    def newest(a):
        vs = [v for v in os.listdir(os.path.join(m2, a)) if os.path.exists(os.path.join(m2, a, v, '%s-%s.jar' % (a, v)))]
        v = sorted(vs, key=lambda v: [int(x) for x in re.findall(r'\d+', v)])[-1]
        return os.path.join(m2, a, v, '%s-%s.jar' % (a, v))
    here = os.path.dirname(os.path.abspath(__file__))
    subprocess.run(['java', '-cp', newest('asm') + os.pathsep + newest('asm-commons'),
                    os.path.join(here, 'Jetify.java'), out, out + '.jetified'], check=True)
    return out + '.jetified'


def unpack_aars(aar_dir, classes):
    """Each AAR's classes.jar (and libs/*.jar) goes into the classes folder (and target/aar-classes, for
    bin/errors.py); its res/ and manifest beside it."""
    aar_classes = os.path.join(os.path.dirname(aar_dir), 'aar-classes')
    for f in sorted(os.listdir(aar_dir)):
        if not f.endswith('.aar'):
            continue
        dst = os.path.join(aar_dir, f[:-4])
        stamp = os.path.join(dst, '.unpacked-jet')
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(aar_dir, f)):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
            for n in z.namelist():
                if n.startswith('res/') or n == 'AndroidManifest.xml':
                    z.extract(n, dst)
                elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    jar_path = jetified(z, n, dst)
                    with open(jar_path, 'rb') as jar, zipfile.ZipFile(jar) as inner:
                        for m in inner.namelist():
                            if (m.endswith('.class') and not m.startswith('META-INF/')) or (m.startswith('META-INF/') and m.endswith('.kotlin_module')):
                                inner.extract(m, classes)
                                inner.extract(m, aar_classes)
        os.makedirs(dst, exist_ok=True)
        open(stamp, 'w').close()


def alias_filtered_styleables(r_dir):
    """The android:X attrs that filtered_res() leaves out (NEWER_ATTRS) also drop their R.styleable
    index fields (e.g. ColorStateListItem_android_lStar), which AndroidX reads at run time
    (NoSuchFieldError). Point each such missing field at the same-named app attr's index
    (ColorStateListItem_lStar), which AndroidX reads as the fallback anyway."""
    names = NEWER_ATTRS.pattern.split('(')[1].split(')')[0].split('|')
    for dp, _, fs in os.walk(r_dir):
        for f in fs:
            if f != 'R.java':
                continue
            path = os.path.join(dp, f)
            src = open(path, encoding='utf-8').read()
            added = []
            for m in re.finditer(r'public static final int (\w+)_(%s) = (\d+);' % '|'.join(names), src):
                field = '%s_android_%s' % (m.group(1), m.group(2))
                if 'int %s ' % field not in src and field not in added:
                    added.append('        public static final int %s = %s;\n' % (field, m.group(3)))
            if added:
                i = src.index('public static final class styleable {')
                i = src.index('\n', i) + 1
                src = src[:i] + ''.join(added) + src[i:]
                open(path, 'w', encoding='utf-8').write(src)


def main():
    aar_dir, r_dir, apk, r_packages, framework, classes = sys.argv[1:7]
    root = os.getcwd()
    unpack_aars(aar_dir, classes)
    manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
    res_dirs = [os.path.join(root, 'src/main/res')]
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    packages = [p for p in r_packages.split(':') if p]
    filtered_root = os.path.join(os.path.dirname(apk), 'aar-res')
    for name in sorted(os.listdir(aar_dir)):
        base = os.path.join(aar_dir, name)
        if not os.path.isdir(base):
            continue
        m = os.path.join(base, 'AndroidManifest.xml')
        if os.path.isfile(m):
            pkg = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
            if pkg and pkg.group(1) not in packages:
                packages.append(pkg.group(1))
        res = os.path.join(base, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(filtered_root, name)
            filtered_res(res, dst)
            res_dirs.append(dst)
    os.makedirs(r_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', r_dir, '-F', apk,
           '--extra-packages', ':'.join(p for p in packages if p != app_package)]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for d in res_dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    alias_filtered_styleables(r_dir)
    props_dir = os.path.join(classes, 'com/android/tools')
    os.makedirs(props_dir, exist_ok=True)
    with open(os.path.join(props_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        f.write('android_merged_assets=%s\n' % (assets if os.path.isdir(assets) else ''))
        f.write('android_custom_package=%s\n' % app_package)


if __name__ == '__main__':
    main()
