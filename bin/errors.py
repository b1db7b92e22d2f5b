#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java and stubs/), ignoring the build's left-out list,
and prints the compiler's errors grouped by missing class and member, with counts.

usage: bin/errors.py [--java-only | --kotlin-only] [--list] [--build DIR] [PATH_PREFIX ...]

  PATH_PREFIX   count only errors in files under these folders (e.g. src/main/java/app/novel)
  --java-only   skip kotlinc; Java sees the Kotlin classes of the last `mvn compile`
  --kotlin-only stop after kotlinc
  --list        print each error too, not only the groups
  --build DIR   the build folder of a `mvn -Dbuild.dir=DIR ...` run (default target); class files
                go to DIR/whole. Give each concurrent run its own.
Run `mvn -q -Dbuild.dir=DIR generate-sources` once first (and after changing pom.xml or res/): it
fetches the libraries, unpacks the AARs and makes R.
"""
import collections
import glob
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')


def classpath(build):
    cp_file = os.path.join(build, 'cp.txt')
    pom = os.path.join(ROOT, 'pom.xml')
    if not os.path.exists(cp_file) or os.path.getmtime(cp_file) < os.path.getmtime(pom):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-DincludeScope=compile',
                        '-Dbuild.dir=' + build,
                        '-Dmdep.outputFile=' + cp_file],
                       cwd=ROOT, check=True)
    jars = open(cp_file).read().strip().split(os.pathsep)
    return [os.path.join(build, 'aar-classes')] + [j for j in jars if j.endswith('.jar')]


def kotlin_compiler_cp():
    version = re.search(r'<kotlin.version>([^<]+)<', open(os.path.join(ROOT, 'pom.xml')).read()).group(1)
    want = ['org/jetbrains/kotlin/kotlin-compiler-embeddable/%s/*.jar' % version,
            'org/jetbrains/kotlin/kotlin-stdlib/%s/kotlin-stdlib-%s.jar' % (version, version),
            'org/jetbrains/kotlin/kotlin-script-runtime/%s/*.jar' % version,
            'org/jetbrains/kotlin/kotlin-daemon-embeddable/%s/*.jar' % version,
            'org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar',
            'org/jetbrains/intellij/deps/trove4j/*/*.jar',
            'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.*/*.jar',
            'org/jetbrains/annotations/13.0/*.jar']
    jars = []
    for w in want:
        found = sorted(glob.glob(os.path.join(M2, w)))
        jars += found[-1:]
    return jars, version


def sources(ext, build):
    out = []
    for top in ('src/main/java', 'stubs', os.path.join(build, 'generated-sources/r')):
        for dp, _, fs in os.walk(os.path.join(ROOT, top)):
            out += [os.path.join(dp, f) for f in fs if f.endswith(ext)]
    return out


def run_kotlin(cp, out, build):
    jars, version = kotlin_compiler_cp()
    parcelize = glob.glob(os.path.join(M2, 'org/jetbrains/kotlin/kotlin-parcelize-compiler/%s/*.jar' % version))
    args = ['java', '-Xmx3g', '-cp', os.pathsep.join(jars), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
            '-d', out, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn',
            '-cp', os.pathsep.join(cp)]
    if parcelize:
        args.append('-Xplugin=' + parcelize[0])
    args += [os.path.join(ROOT, d) for d in ('src/main/java', 'stubs', os.path.join(build, 'generated-sources/r'))
             if os.path.isdir(os.path.join(ROOT, d))]
    r = subprocess.run(args, capture_output=True, text=True)
    errors = []
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'(?:e: (?:file://)?)?(\S+?\.kt):(\d+):\d+:? (?:error: )?(.*)', line)
        if m:
            errors.append((os.path.join(ROOT, m.group(1)), int(m.group(2)), m.group(3), ''))
        elif line.startswith('error: ') or line.startswith('e: '):
            errors.append((os.path.join(ROOT, 'pom.xml'), 0, line, ''))
    return errors


def run_java(cp, out, build):
    files = sources('.java', build)
    argfile = os.path.join(out, 'javac-files.txt')
    with open(argfile, 'w') as f:
        f.write('\n'.join('"%s"' % p for p in files))
    args = ['javac', '-J-Xmx3g', '-d', os.path.join(out, 'java'), '-encoding', 'UTF-8', '-proc:none',
            '-nowarn', '-Xmaxerrs', '1000000', '-source', '17', '-target', '17',
            '-cp', os.pathsep.join(cp), '@' + argfile]
    r = subprocess.run(args, capture_output=True, text=True)
    errors = []
    cur = None
    for line in r.stderr.splitlines():
        m = re.match(r'(/\S+\.java):(\d+): error: (.*)', line)
        if m:
            cur = [m.group(1), int(m.group(2)), m.group(3), '']
            errors.append(cur)
        elif cur is not None and re.match(r'\s+(symbol|location):', line):
            cur[3] += line.strip() + ' '
    return [tuple(e) for e in errors]


def group(msg, detail):
    sym = re.search(r'symbol:\s+(class|variable|method|interface)\s+(\S+?)(\(.*?\))?\s', detail + ' ')
    loc = re.search(r'location:\s+(?:class|interface|variable \S+ of type|package)\s+(\S+)', detail)
    if msg.startswith('cannot find symbol') and sym:
        kind, name = sym.group(1), sym.group(2)
        if kind in ('class', 'interface'):
            where = loc.group(1) if loc and '.' in loc.group(1) and loc.group(1)[0].islower() else ''
            return 'missing class %s%s' % (where + '.' if where and 'package' in detail else '', name)
        return 'missing %s %s in %s' % (kind, name, loc.group(1) if loc else '?')
    m = re.match(r'package (\S+) does not exist', msg)
    if m:
        return 'missing package %s' % m.group(1)
    m = re.match(r'[Uu]nresolved reference: (\S+)', msg)
    if m:
        return 'kotlin: unresolved %s' % m.group(1)
    return re.sub(r"'[^']*'|\b\d+\b", '_', msg)[:140]


def main():
    argv = sys.argv[1:]
    java_only = '--java-only' in argv
    kotlin_only = '--kotlin-only' in argv
    listing = '--list' in argv
    build = os.path.join(ROOT, 'target')
    if '--build' in argv:
        build = os.path.abspath(argv[argv.index('--build') + 1])
    out = os.path.join(build, 'whole')
    prefixes = [os.path.abspath(a) for i, a in enumerate(argv)
                if not a.startswith('--') and (i == 0 or argv[i - 1] != '--build')]
    os.makedirs(os.path.join(out, 'kotlin'), exist_ok=True)
    os.makedirs(os.path.join(out, 'java'), exist_ok=True)
    cp = classpath(build)
    errors = []
    if not java_only:
        errors += run_kotlin(cp, os.path.join(out, 'kotlin'), build)
        kcp = [os.path.join(out, 'kotlin')]
    else:
        kcp = [os.path.join(build, 'classes')]
    if not kotlin_only:
        errors += run_java(kcp + cp, out, build)
    if prefixes:
        errors = [e for e in errors if any(os.path.abspath(e[0]).startswith(p) for p in prefixes)]
    groups = collections.Counter(group(e[2], e[3]) for e in errors)
    folders = collections.Counter()
    for e in errors:
        rel = os.path.relpath(e[0], ROOT)
        parts = rel.split(os.sep)
        folders[os.sep.join(parts[:5] if parts[:3] == ['src', 'main', 'java'] else parts[:2])] += 1
    if listing:
        for e in errors:
            print('%s:%d: %s %s' % (os.path.relpath(e[0], ROOT), e[1], e[2], e[3]))
        print()
    print('== errors by folder')
    for k, v in folders.most_common():
        print('%6d  %s' % (v, k))
    print('== errors by missing class / member / kind')
    for k, v in groups.most_common():
        print('%6d  %s' % (v, k))
    print('== %d errors in %d files' % (len(errors), len({e[0] for e in errors})))


if __name__ == '__main__':
    main()
