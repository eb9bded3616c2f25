# Fetches deps.txt's libraries alone (Maven can't resolve them), unpacks their classes, links their res into res.apk.
# deps.txt: group version artifact[.jar]..., less "androidx." and Compose's "-android".
import glob, os, re, subprocess, sys, zipfile
t = 'target/'
if os.path.exists(t + 'classes/androidx/core/R.class'): sys.exit()
deps = ''
for group, version, *names in map(str.split, open('deps.txt')):
    for name in names:
        name, _, kind = name.partition('.')
        name += '-android' * group.startswith('compose')
        deps += f'<dependency><groupId>{"" if group[:4] == "org." else "androidx."}{group}</groupId><artifactId>{name}</artifactId>' \
                f'<version>{version}</version><type>{kind or "aar"}</type><exclusions><exclusion><groupId>*</groupId>' \
                '<artifactId>*</artifactId></exclusion></exclusions></dependency>'
os.makedirs(t + 'r', exist_ok=True)
open(t + 'deps.xml', 'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>d</groupId><artifactId>d</artifactId>'
                                f'<version>1</version><dependencies>{deps}</dependencies></project>')
subprocess.run(['mvn', '-q', '-f', t + 'deps.xml', '-DoutputDirectory=lib',
                'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies'], check=True)
res, packages = [], []
for lib in glob.glob(t + 'lib/*.?ar'):
    if lib.endswith('.aar'):
        aar, lib = lib[:-4], lib[:-4] + '/classes.jar'
        zipfile.ZipFile(aar + '.aar').extractall(aar)
        packages += re.findall('package="(.+?)"', open(aar + '/AndroidManifest.xml').read())
        for values in glob.glob(aar + '/res/values*/*.xml'):
            text = re.sub(rb'.*android:lStar.*\n', b'', open(values, 'rb').read())
            open(values, 'wb').write(text.replace(b'<id ', b'<item type="id" '))
        res += ['-S', aar + '/res'] * os.path.isdir(aar + '/res')
    if 'compiler-plugin' not in lib: zipfile.ZipFile(lib).extractall(t + 'classes')
subprocess.run(['aapt', 'package', '-fm', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res', *res,
                '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', t + 'res.apk', '-J', t + 'r',
                '--custom-package', 'androidx.core', '--extra-packages', ':'.join(packages)], check=True)
subprocess.run(['javac', '-d', t + 'classes', *glob.glob(t + 'r/**/*.java', recursive=True)], check=True)
