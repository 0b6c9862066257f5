"""Build tool: copies a library's res folder into a form Debian's aapt (aapt1) reads.

aapt1 rejects some resources as the libraries ship them; on the copy this script drops -vNN folders above 29,
writes <id name=x/> as <item type="id" .../>, inlines <macro>s, drops android:lStar, strips format from
<attr name="android:..."> declarations, gives percent dimens a fraction format and turns @id/ into @+id/ in layouts.
Usage: fixres.py SRC_RES DEST_RES
"""
import os
import re
import shutil
import sys

src, dest = sys.argv[1], sys.argv[2]
macros = {}
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.xml'):
            text = open(os.path.join(root, f), encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()

for folder in sorted(os.listdir(src)):
    m = re.search(r'-v(\d+)$', folder)
    if m and int(m.group(1)) > 29:
        continue
    os.makedirs(os.path.join(dest, folder), exist_ok=True)
    for f in os.listdir(os.path.join(src, folder)):
        s, d = os.path.join(src, folder, f), os.path.join(dest, folder, f)
        if not f.endswith('.xml'):
            shutil.copyfile(s, d)
            continue
        text = open(s, encoding='utf-8').read()
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda x: macros[x.group(1)], text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
        text = re.sub(r'<attr name="android:lStar"\s*(format="[^"]*")?\s*/>', '', text)
        text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        if folder.startswith('layout'):
            text = text.replace('"@id/', '"@+id/')
        open(d, 'w', encoding='utf-8').write(text)
