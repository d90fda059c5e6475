#!/usr/bin/env python3
"""Works out which first-commit sources do not compile yet and writes them into the pom's <excludes> block and
the README's "Not yet in the build" list, each with the first missing names javac reports for it.

Run from the project root after `mvn -q generate-sources` (it needs the unzipped AARs under target/aar and the
generated R). `--dry` prints the list and changes nothing; `--out DIR` compiles into DIR (default a temp folder).
"""
import glob, os, re, subprocess, sys, tempfile

root = os.getcwd()
dry = '--dry' in sys.argv
out = sys.argv[sys.argv.index('--out') + 1] if '--out' in sys.argv else tempfile.mkdtemp()
main = os.path.join(root, 'src/main/java')

cpfile = os.path.join(out, 'cp.txt')
subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
                '-Dmdep.includeScope=compile'], check=True, stdout=subprocess.DEVNULL)
aars = glob.glob(os.path.join(root, 'target/aar/*/classes.jar')) + glob.glob(os.path.join(root, 'target/aar/*/libs/*.jar'))
cp = aars + [p for p in open(cpfile).read().strip().split(':') if p.endswith('.jar')]


def sources(d):
    for dp, dn, fn in os.walk(d):
        for f in fn:
            if f.endswith('.java'):
                yield os.path.join(dp, f)


src = sorted(sources(main))
extra = sorted(list(sources(os.path.join(root, 'target/generated-sources/r'))) + list(sources(os.path.join(root, 'stubs'))))
# Files that stay out for good: the extra copies of a class that stands twice, files that nothing calls and that
# would need more than small mends, and the dead, unreferenced decompiled design-library internals (the design library itself plays
# their role).
KEEP_OUT = {
    'unnamed/DialogDismissListener.2.java': 'extra copy: a second class DialogDismissListener; its one user, DialogUtils2, uses DismissClickListener',
    'unnamed/AvatarCropTask.java': 'extra copy of PictureCompressTask, for a com.renvozo.account.activity.CropImageActivity of another version; the crop screen in the build, PhotoCropActivity, runs PictureCompressTask',
    'unnamed/CropRect.java': 'nothing calls it (its constructor is private to a missing com.renvozo.account.widget.CropImageView); needs that whole crop view, whose role PhotoCropView plays in the build',
    'unnamed/CropRectAlt.java': 'a second copy of CropRect: nothing calls it; needs the missing com.renvozo.account.widget.CropImageView',
    'unnamed/RangeResumeHandler.java': 'nothing calls it; needs FileDownloadHandler, a missing HTTP download base with its file and response handling (downloads run through the download manager in the build)',
    'unnamed/BarReference.java': 'nothing calls it; a request handle of an asynchronous HTTP client (AsyncRequest) that the program does not use',
    'unnamed/CpuUtils2.java': 'extra copy: CpuUtils with the same logic (and its own missing CpuDirFilter2); only CpuUtils is used',
    'com/renvozo/media/tools/editor/uitls/HardwareAdaptJsonModel.java': 'extra copy: the fuller flymedia HardwareAdaptJsonModel is built; neither is referenced',
    'com/renvozo/media/tools/editor/VideoFilterEdit.java': 'nothing calls it; it needs a missing VideoEdit base, CutParams, ErrorEvent and FinishEvent',
}
DEAD = ('bg ab FabChildChangedListener FlingSettleRunnable FloatingButtonImpl LollipopButtonBackground ScaleVisibilityBehavior '
        'ShadowDelegateImpl StateAnimationController ToggleAnimationListener AnimationEndListener ToggleAnimatorListener '
        'VisibilityAnimatorListener ViewLifecycleListener SavedStateCreator MessageCallback2').split()
for name in os.listdir(os.path.join(main, 'unnamed')):
    if name[:-5] in DEAD or name.startswith('Snackbar'):
        KEEP_OUT['unnamed/' + name] = 'dead decompiled design-library internals, referenced by nothing'
excluded = set(os.path.join(main, p) for p in KEEP_OUT)
reasons = {os.path.join(main, p): [why] for p, why in KEEP_OUT.items()}
while True:
    files = [f for f in src if f not in excluded] + extra
    listing = os.path.join(out, 'files.txt')
    open(listing, 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-source', '8', '-target', '8',
                        '-Xmaxerrs', '100000', '-d', os.path.join(out, 'classes'), '-cp', ':'.join(cp), '@' + listing],
                       capture_output=True, text=True)
    errs = {}
    for m in re.finditer(r'^(/\S+\.java):\d+: error: (.*)\n(?:.*\n){2}(?:\s+symbol:\s+(.*)\n)?(?:\s+location:\s+(.*)\n)?',
                         r.stderr, re.M):
        path, msg, sym, loc = m.groups()
        if sym:
            kind, name = sym.split(' ', 1)
            name = re.sub(r'\(.*', '', name)
            owner = re.sub(r'^(class|interface|variable \S+ of type) ', '', loc or '').split('<')[0]
            own = os.path.basename(path)[:-5]
            why = name if kind == 'class' or not owner or owner.split('.')[-1] == own else owner + '.' + name
        else:
            why = msg[:80]
        errs.setdefault(path, [])
        if why not in errs[path]:
            errs[path].append(why)
    if not errs:
        if r.returncode != 0:
            sys.exit(r.stderr[:5000])
        break
    stuck = [e for e in errs if e not in src]
    if stuck:
        sys.exit('errors outside the first-commit sources: ' + ' '.join(stuck) + '\n' + r.stderr[:3000])
    for path, whys in errs.items():
        excluded.add(path)
        reasons[path] = whys

rel = sorted(os.path.relpath(e, main) for e in excluded)
lines = ['- `%s`: %s' % (p, ', '.join(reasons[os.path.join(main, p)][:3])) for p in rel]
print('%d excluded, %d compiled' % (len(rel), len(src) - len(rel)))
if dry:
    print('\n'.join(lines))
    sys.exit(0)

pom = open('pom.xml').read()
block = ''.join('            <exclude>%s</exclude>\n' % p for p in rel)
pom = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + block.rstrip('\n') + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
readme = open('README.md').read()
start, end = '<!-- excludes:start -->\n', '<!-- excludes:end -->'
head, rest = readme.split(start, 1)
readme = head + start + '\n'.join(lines) + '\n' + end + rest.split(end, 1)[1]
open('README.md', 'w').write(readme)
