#!/usr/bin/env python3
"""Makes AAR resources readable by Debian's aapt2 (2.19) against the API 29 framework.

res-compat.py RES_DIR      expands <macro> resources, drops -v30+ folders, swaps android:lStar for a local slot
res-compat.py --fix-r DIR  adds ColorStateListItem_android_lStar (same index as the slot) to every R.java
"""
import os, re, shutil, sys

def fix_res(res):
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    for p in files:
        s = open(p, encoding='utf-8').read()
        for name, val in macro_re.findall(s):
            macros[name] = val.strip()
    for p in files:
        s = open(p, encoding='utf-8').read()
        t = macro_re.sub('', s)
        for _ in range(5):
            t2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if t2 == t:
                break
            t = t2
        t = t.replace('<attr name="android:lStar"/>', '<attr name="androidcompat_lStar" format="float"/>')
        t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)

def fix_r(d):
    for r, _, fs in os.walk(d):
        for f in fs:
            if f != 'R.java':
                continue
            p = os.path.join(r, f)
            s = open(p, encoding='utf-8').read()
            m = re.search(r'public static (final )?int ColorStateListItem_androidcompat_lStar\s*=\s*(\d+);', s)
            if m and 'ColorStateListItem_android_lStar' not in s:
                s = s.replace(m.group(0), m.group(0) + '\n    public static %sint ColorStateListItem_android_lStar=%s;' % (m.group(1) or '', m.group(2)))
                open(p, 'w', encoding='utf-8').write(s)

if __name__ == '__main__':
    if sys.argv[1] == '--fix-r':
        fix_r(sys.argv[2])
    else:
        fix_res(sys.argv[1])
