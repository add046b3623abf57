#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars (classes.jar and libs/*.jar into target/classes,
since Maven puts no AAR on the class path), then packages src/main/res with the AARs' res/ through Debian's aapt.

Writes R.java for com.att.shm (and, as full copies, for the packages that read the app's R),
an R for each library package holding just the symbols of its own R.txt with the final ids,
and the resource APK that Robolectric reads.  Usage: resources.py TARGET_DIR
"""
import io, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.att.astb.lib', 'com.att.newco', 'com.norlalia.hybridlink']
# attributes of android newer than the framework that aapt links against (API 29)
NEWER = re.compile(r'\sandroid:lStar="[^"]*"|<item name="android:lStar"[^<]*</item>|<attr name="android:lStar"\s*/>')

# aapt2's forms that aapt doesn't read: <id name=""/> and <macro>
ID_TAG = re.compile(r'<id (name="[^"]*")\s*/>')
MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')

NEWER_DIR = re.compile(r'-v(3\d|[4-9]\d)$')
ANDROID_FORMAT = re.compile(r'<attr format="[^"]*" name="android:')
FRACTION_DIMEN = re.compile(r'<dimen name="([^"]+)">([\d.]+%)</dimen>')
STYLEABLE = re.compile(r'<declare-styleable[^>]*>.*?</declare-styleable>', re.S)


def unique_attrs(match):
    """Drops an attribute that a styleable names twice, which aapt refuses."""
    seen = set()
    def once(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        return attr.group(0)
    return re.sub(r'\s*<attr name="([^"]+)"\s*/>', once, match.group(0))


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def filtered_res(name, res):
    """A copy of a library's res/ without what API 29's aapt can't link."""
    out = os.path.join(TARGET, 'aar-res', name)
    if os.path.isdir(out):
        return out
    shutil.copytree(res, out, ignore=lambda d, names: [n for n in names if NEWER_DIR.search(n)])
    macros = {}
    for root, _, files in os.walk(out):
        for f in files:
            if f.endswith('.xml'):
                with open(os.path.join(root, f), encoding='utf-8') as h:
                    macros.update(MACRO.findall(h.read()))
    for root, _, files in os.walk(out):
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(root, f)
                with open(p, encoding='utf-8') as h:
                    text = h.read()
                new = ID_TAG.sub(r'<item type="id" \1/>', NEWER.sub('', text))
                for macro, value in macros.items():
                    new = new.replace('@macro/' + macro + '"', value + '"').replace('@macro/' + macro + '<', value + '<')
                new = STYLEABLE.sub(unique_attrs, MACRO.sub('', new)).replace('"@id/', '"@+id/')
                new = FRACTION_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', ANDROID_FORMAT.sub('<attr name="android:', new))
                if new != text:
                    with open(p, 'w', encoding='utf-8') as h:
                        h.write(new)
    return out


def unpack_aars():
    classes = os.path.join(TARGET, 'classes')
    for f in sorted(os.listdir(os.path.join(TARGET, 'aars'))):
        d = os.path.join(TARGET, 'aar', f[:-4])
        if os.path.isdir(d):
            continue
        with zipfile.ZipFile(os.path.join(TARGET, 'aars', f)) as aar:
            aar.extractall(d)
            for jar in [n for n in aar.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]:
                with zipfile.ZipFile(io.BytesIO(aar.read(jar))) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])


def main():
    unpack_aars()
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    aar_root = os.path.join(TARGET, 'aar')
    res_args, libs = ['-S', os.path.join(BASE, 'src/main/res')], []
    for name in sorted(os.listdir(aar_root)) if os.path.isdir(aar_root) else []:
        d = os.path.join(aar_root, name)
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isfile(manifest) and package_of(manifest).startswith('android.support'):
            continue  # support-28 (the older version's classes only): its res clash with androidx's
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_args += ['-S', filtered_res(name, res)]
        rtxt = os.path.join(d, 'R.txt')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) and os.path.isfile(os.path.join(d, 'AndroidManifest.xml')):
            libs.append((package_of(os.path.join(d, 'AndroidManifest.xml')), rtxt))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '--output-text-symbols', TARGET, '-F', os.path.join(TARGET, 'resources.ap_'),
           '--extra-packages', ':'.join(APP_PACKAGES)] + res_args
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    final = {}
    with open(os.path.join(TARGET, 'R.txt'), encoding='utf-8') as f:
        for line in f:
            kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
            final[(rtype, name)] = (kind, value)
    done = {'com.att.shm', *APP_PACKAGES}
    for pkg, rtxt in libs:
        if pkg in done:
            continue
        done.add(pkg)
        types = {}
        with open(rtxt, encoding='utf-8') as f:
            for line in f:
                parts = line.split(' ', 3)
                if len(parts) == 4 and parts[2].endswith('_android_lStar'):
                    # dropped with android:lStar: the index of the library's own lStar stands in
                    parts[2:3] = [parts[2][:-len('_android_lStar')] + '_lStar', parts[2]]
                if len(parts) >= 4 and (parts[1], parts[2]) in final:
                    kind, value = final[(parts[1], parts[2])]
                    types.setdefault(parts[1], []).append((kind, parts[-2] if len(parts) == 5 else parts[2], value))
        path = os.path.join(gen, *pkg.split('.'))
        os.makedirs(path, exist_ok=True)
        with open(os.path.join(path, 'R.java'), 'w', encoding='utf-8') as out:
            out.write(f'package {pkg};\n\npublic final class R {{\n')
            for rtype, fields in types.items():
                out.write(f'  public static final class {rtype} {{\n')
                for kind, name, value in fields:
                    out.write(f'    public static final {kind} {name} = {value.replace("{", "new int[] {")};\n')
                out.write('  }\n')
            out.write('}\n')


if __name__ == '__main__':
    main()
