# Unpacks AARs onto the classpath, fixes their res for aapt v1, runs aapt -> R.java + resources.ap_
import glob, os, re, shutil, subprocess, zipfile
T = 'target'
SKIP = re.compile(r'(^|/)module-info\.class$|^META-INF/[^/]+\.(SF|RSA|DSA|MF)$')

def unpack(src, classes):
    out = []
    for aar in sorted(glob.glob(src + '/*.aar')):
        d = T + '/aars/' + os.path.basename(aar)[:-4]
        shutil.rmtree(d, True)
        zipfile.ZipFile(aar).extractall(d)
        for j in [d + '/classes.jar'] + sorted(glob.glob(d + '/libs/*.jar')):
            if os.path.exists(j):
                z = zipfile.ZipFile(j)
                z.extractall(classes, [n for n in z.namelist() if not SKIP.search(n)])
        if os.path.isdir(d + '/res'):
            out.append(d)
    return out

libs = unpack(T + '/aar-files', T + '/classes')
unpack(T + '/test-aar-files', T + '/test-classes')
pkgs, cmd = {'com.facebook', 'core.sdk'}, []
for d in libs:
    have, ids = set(), set()
    for f in glob.glob(d + '/res/*/*.xml'):
        s = open(f, encoding='utf-8').read()
        if '/res/values' in f:
            t = re.sub(r'<id name=', '<item type="id" name=', s).replace('</id>', '</item>')
            t = re.sub(r'<attr (?=[^>]*name="android:)([^>]*?)\s*format="[^"]*"', r'<attr \1', t)
            if t != s:
                open(f, 'w', encoding='utf-8').write(t)
            have |= set(re.findall(r'<item (?=[^>]*type="id")[^>]*name="(\w+)"', t))
        else:
            ids |= set(re.findall(r'@\+id/(\w+)', s))
    if ids - have:  # aapt v1 rejects @id/x before its @+id/x in overlays: declare them
        os.makedirs(d + '/res/values', exist_ok=True)
        with open(d + '/res/values/zz_ids.xml', 'w') as f:
            f.write('<resources>%s</resources>\n' % ''.join('<item type="id" name="%s"/>' % i for i in sorted(ids - have)))
    if os.path.getsize(d + '/R.txt') if os.path.exists(d + '/R.txt') else 0:
        pkgs.add(re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read())[1])
    cmd += ['-S', d + '/res']
shutil.rmtree(T + '/generated-sources/r', True)
os.makedirs(T + '/generated-sources/r')
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', T + '/generated-sources/r',
                '-F', T + '/resources.ap_', '--extra-packages', ':'.join(sorted(pkgs)), '-S', 'src/main/res'] + cmd,
               check=True)
