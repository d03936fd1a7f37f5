"""Drops a repeated <attr name="..."/> inside one declare-styleable, which Debian's aapt 1 rejects."""
import pathlib, re, sys

STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\s+name="([^"]+)"[^>]*/>')


def dedupe(match):
    seen = set()

    def keep(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        return attr.group(0)

    return match.group(1) + ATTR.sub(keep, match.group(2)) + match.group(3)


for path in pathlib.Path(sys.argv[1]).glob('values*/*.xml'):
    text = path.read_text(encoding='utf-8')
    fixed = STYLEABLE.sub(dedupe, text)
    if fixed != text:
        path.write_text(fixed, encoding='utf-8')
