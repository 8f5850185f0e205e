#!/usr/bin/env python3
"""Readies the Android parts that Maven can't: run by the pom in generate-sources.

1. Unzips each AAR that the pom copied to target/aars, puts its classes into target/classes and
   copies its res/, rewritten for Debian's aapt 1, to target/aar-res/NAME.
2. Builds target/android-ext.apk: the android attrs, colours, ... of SDK 35 (read from android-all)
   that framework-res.apk (API 29) lacks, with their public ids, for aapt's second -I.
3. Runs aapt: the app's R.java and target/resources.apk; writes each library's R from its R.txt with
   the app's ids, and Robolectric's test_config.properties.
4. Links every source file of src/main/java not named in build-excludes.txt, stubs/ and the R
   classes into target/app-src, the tree that kotlinc and javac compile.
Usage: python3 build/prepare.py ANDROID_ALL_JAR
"""
import glob, os, re, shutil, subprocess, sys, zipfile
from xml.dom import minidom

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.telrenia.android.localnews'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')


def run(*cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.exit('%s failed:\n%s%s' % (' '.join(cmd), r.stdout[-20000:], r.stderr[-20000:]))
    return r.stdout


def unpack_aars():
    """Unzips each AAR once; returns (name, dir) pairs. Library classes go to target/classes."""
    classes = os.path.join(T, 'classes')
    lib_list = os.path.join(T, 'lib-classes.txt')
    out, names = [], set(open(lib_list).read().split('\n')) if os.path.exists(lib_list) else set()
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, 'aar', name)
        out.append((name, d))
        if os.path.exists(d + '.done'):
            continue
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(d)
        for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if e.endswith('/') or e.endswith('module-info.class') or e.startswith(
                                'META-INF/versions') or e == 'META-INF/MANIFEST.MF':
                            continue
                        z.extract(e, classes)
                        names.add(e)
        open(d + '.done', 'w').close()
    open(lib_list, 'w').write('\n'.join(sorted(n for n in names if n)))
    # The app's own classes are compiled anew each build: drop those a previous build left.
    for dirpath, _, files in os.walk(classes):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), classes)
            if rel not in names:
                os.remove(os.path.join(dirpath, f))
    return out


# ---- res/ of the AARs, rewritten for aapt 1 ----

def collect_macros(aars):
    macros = {}
    for _, d in aars:
        for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    return macros


def fix_styleables(text):
    def one(m):
        seen, body = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(/>|>[\s\S]*?</attr>)', m.group(2)):
            attr = a.group(0)
            n = re.search(r'name="([^"]+)"', attr).group(1)
            if n in seen:
                continue
            seen.add(n)
            if n.startswith('android:'):
                attr = re.sub(r'\s+format="[^"]*"', '', attr)
            body.append(attr)
        return m.group(1) + '\n'.join(body) + '</declare-styleable>'
    return re.sub(r'(<declare-styleable[^>]*>)([\s\S]*?)</declare-styleable>', one, text)


def split_inline_attrs(path, out_dir, counter):
    """Moves each inline <aapt:attr> child into a res file of its own and points the attribute at it."""
    doc = minidom.parse(path)
    changed = False
    for node in list(doc.getElementsByTagName('aapt:attr')):
        child = next(c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE)
        kind = 'animator' if child.tagName in ('objectAnimator', 'set', 'animator', 'propertyValuesHolder') else 'drawable'
        if child.tagName == 'interpolator' or child.tagName.endswith('Interpolator'):
            kind = 'interpolator'
        counter[0] += 1
        name = '%s__%d' % (os.path.basename(path)[:-4], counter[0])
        child.setAttribute('xmlns:android', 'http://schemas.android.com/apk/res/android')
        os.makedirs(os.path.join(out_dir, kind), exist_ok=True)
        with open(os.path.join(out_dir, kind, name + '.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + child.toxml())
        node.parentNode.setAttribute(node.getAttribute('name'), '@%s/%s' % (kind, name))
        node.parentNode.removeChild(node)
        changed = True
    if changed:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(doc.toxml())


def fix_aar_res(aars):
    macros = collect_macros(aars)
    dirs = []
    for name, d in aars:
        src = os.path.join(d, 'res')
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(T, 'aar-res', name)
        dirs.append(dst)
        if os.path.exists(dst + '.done'):
            continue
        shutil.rmtree(dst, ignore_errors=True)
        shutil.copytree(src, dst)
        counter = [0]
        for f in glob.glob(os.path.join(dst, '*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
            if os.path.basename(os.path.dirname(f)).startswith('values'):
                new = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
                new = fix_styleables(new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)
            if 'aapt:attr' in new:
                split_inline_attrs(f, dst, counter)
        open(dst + '.done', 'w').close()
    return dirs


# ---- android resources newer than framework-res.apk ----

EXT_TYPES = ('attr', 'color', 'string', 'id', 'bool', 'dimen', 'drawable', 'array', 'integer', 'style')


def build_ext_apk(android_all):
    apk = os.path.join(T, 'android-ext.apk')
    if os.path.exists(apk):
        return apk
    have = {(k.replace('^attr-private', 'attr'), n) for k, n in
            re.findall(r'android:([\w^-]+)/([\w.]+):', run('aapt', 'dump', 'resources', FRAMEWORK))}
    javap = run('javap', '-constants', '-cp', android_all, *['android.R$' + t for t in EXT_TYPES])
    values, public = [], []
    kind = None
    for line in javap.splitlines():
        m = re.match(r'public (?:static )?final class android\.R\$(\w+)', line.strip())
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if not m or kind is None:
            continue
        name, value = m.group(1), int(m.group(2)) & 0xffffffff
        if kind == 'style':
            name = name.replace('_', '.')
        if (kind, name) in have:
            continue
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
        values.append({
            'attr': '<attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>',
            'color': '<color name="%s">#ff808080</color>',
            'string': '<string name="%s">%%s</string>',
            'id': '<item type="id" name="%s"/>',
            'bool': '<bool name="%s">false</bool>',
            'dimen': '<dimen name="%s">0dp</dimen>',
            'drawable': '<drawable name="%s">#00000000</drawable>',
            'array': '<array name="%s"/>',
            'integer': '<integer name="%s">0</integer>',
            'style': '<style name="%s"/>',
        }[kind] % name)
    d = os.path.join(T, 'android-ext')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    with open(os.path.join(d, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(values))
    with open(os.path.join(d, 'res', 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run('aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S',
        os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk)
    return apk


# ---- aapt, R classes ----

def aapt(res_dirs, ext_apk):
    gen = os.path.join(T, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST]
    app_res = os.path.join(ROOT, 'src/main/res')
    for d in [app_res] + res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-I', ext_apk, '-J', gen, '-F', os.path.join(T, 'resources.apk')]
    run(*cmd)
    return gen


def library_r(aars, gen):
    app_r = open(os.path.join(gen, *PACKAGE.split('.'), 'R.java')).read()
    fields = {}
    for block in re.finditer(r'public static final class (\w+) \{([\s\S]*?)\n    \}', app_r):
        kind = block.group(1)
        for m in re.finditer(r'public static final (int(?:\[\])?) (\w+)\s*=\s*([^;]*);', block.group(2)):
            fields[(kind, m.group(2))] = 'public static final %s %s = %s;' % (m.group(1), m.group(2), m.group(3))
    by_package = {}
    for name, d in aars:
        r_txt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(r_txt) or not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        kinds = by_package.setdefault(pkg, {})
        for line in open(r_txt):
            parts = line.split()
            if len(parts) >= 3 and (parts[1], parts[2]) in fields:
                kinds.setdefault(parts[1], set()).add(parts[2])
    for pkg, kinds in by_package.items():
        if pkg == PACKAGE:
            continue
        out = ['package %s;' % pkg, 'public final class R {']
        for kind in sorted(kinds):
            out.append('  public static final class %s {' % kind)
            out += ['    ' + fields[(kind, n)] for n in sorted(kinds[kind])]
            out.append('  }')
        out.append('}')
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('\n'.join(out) + '\n')


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, os.path.join(T, 'resources.apk'), PACKAGE))


def link_sources(gen):
    out = os.path.join(T, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    excludes = set()
    if os.path.exists('build-excludes.txt'):
        excludes = {l.strip() for l in open('build-excludes.txt') if l.strip() and not l.startswith('#')}
    for base in ('src/main/java', 'stubs', gen):
        for dirpath, _, files in os.walk(base):
            for f in files:
                path = os.path.join(dirpath, f)
                rel = os.path.relpath(path, ROOT) if not os.path.isabs(base) else None
                if rel in excludes or not f.endswith(('.java', '.kt')):
                    continue
                dst = os.path.join(out, os.path.relpath(path, base))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.abspath(path), dst)


def main():
    os.makedirs(os.path.join(T, 'tmp'), exist_ok=True)
    aars = unpack_aars()
    res_dirs = fix_aar_res(aars)
    gen = aapt(res_dirs, build_ext_apk(sys.argv[1]))
    library_r(aars, gen)
    test_config()
    link_sources(gen)


if __name__ == '__main__':
    main()
