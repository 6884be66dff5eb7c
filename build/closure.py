#!/usr/bin/env python3
"""Prints the source files (relative to SRC) that the given files reach through imports and same-package
names: the part of the tree that the build compiles while build/sources.list exists.
usage: closure.py SRC FILE..."""
import os, re, sys
root = sys.argv[1]
decl = {}  # (pkg, Name) -> set(files)
files = {}
for dp, dn, fn in os.walk(root):
    for f in fn:
        if not f.endswith(('.kt', '.java')): continue
        p = os.path.relpath(os.path.join(dp, f), root); s = open(os.path.join(root, p)).read()
        m = re.search(r'^package ([\w.]+)', s, re.M); pkg = m.group(1) if m else ''
        files[p] = (pkg, s)
        for n in re.findall(r'^\s*(?:(?:public|private|internal|open|abstract|final|data|sealed|enum|inner|annotation|abstract|static)\s+)*(?:class|interface|object|enum class|typealias)\s+(\w+)', s, re.M):
            decl.setdefault((pkg, n), set()).add(p)
        for n in re.findall(r'^(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', s, re.M):
            decl.setdefault((pkg, n), set()).add(p)
        decl.setdefault((pkg, os.path.splitext(f)[0]), set()).add(p)
todo = list(sys.argv[2:]); seen = set()
while todo:
    p = todo.pop()
    if p in seen or p not in files: continue
    seen.add(p); pkg, s = files[p]
    for imp in re.findall(r'^import ([\w.]+)', s, re.M):
        q, _, n = imp.rpartition('.')
        for f in decl.get((q, n), ()): todo.append(f)
    for q, n in re.findall(r'\b([a-z]\w*(?:\.[a-z]\w*)*)\.([A-Za-z]\w*)', s):
        for f in decl.get((q, n), ()): todo.append(f)
    words = set(re.findall(r'\b[A-Za-z_]\w*\b', s))
    for (q, n), fs in decl.items():
        if q == pkg and n in words:
            todo.extend(fs)
print('\n'.join(sorted(seen)))
