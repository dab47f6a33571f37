#!/usr/bin/env python3
# Writes src/main/res/values/public.xml: every resource defined under src/main/res that has a number
# in unnamed/AppResources.java or unnamed/R.java is pinned to that number, so the R that aapt
# generates agrees with them. Run it again after adding resources (e.g. layouts).
# With --check R.java it instead compares a generated R.java with those numbers and exits 1 on a
# difference.
import os, re, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(ROOT, 'src/main/res')
JAVA = os.path.join(ROOT, 'src/main/java/unnamed')
TYPES = {1: 'attr', 2: 'drawable', 3: 'layout', 4: 'anim', 5: 'xml', 6: 'raw', 7: 'id', 8: 'dimen',
	9: 'color', 10: 'string', 11: 'style', 12: 'array', 13: 'integer', 14: 'bool', 15: 'menu'}
VALUE_TAGS = {'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'declare-styleable': None}


def numbers():
	"""(type, name) -> number, from AppResources.java and unnamed/R.java."""
	nums = {}
	for f in ('AppResources.java', 'R.java'):
		text = open(os.path.join(JAVA, f), encoding='utf-8').read()
		for name, value in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
			v = int(value, 0)
			if v >> 24 == 0x7f:
				nums[(TYPES[(v >> 16) & 0xff], name)] = v
	return nums


def defined():
	"""(type, name) -> name as written, for what src/main/res defines."""
	found = {}
	def add(t, name):
		found[(t, name.replace('.', '_'))] = name
	for d in sorted(os.listdir(RES)):
		t = d.split('-')[0]
		for f in sorted(os.listdir(os.path.join(RES, d))):
			path = os.path.join(RES, d, f)
			text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
			if t == 'values':
				if f == 'public.xml':
					continue
				for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*?)/?>', text):
					m = re.search(r'\bname="([^"]+)"', attrs)
					if not m or m.group(1).startswith('android:'):
						continue
					if tag in ('flag', 'enum'):
						add('id', m.group(1))
					elif tag == 'item':
						m2 = re.search(r'\btype="(\w+)"', attrs)
						if m2:
							add(m2.group(1), m.group(1))
					elif tag in VALUE_TAGS:
						if VALUE_TAGS[tag]:
							add(VALUE_TAGS[tag], m.group(1))
					else:
						add(tag, m.group(1))
			else:
				add(t, f.split('.')[0])
			for name in re.findall(r'@\+id/(\w+)', text):
				add('id', name)
	return found


def check(rjava):
	nums = numbers()
	bad = 0
	text = open(rjava, encoding='utf-8').read()
	for t, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
		for name, value in re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', body):
			want = nums.get((t, name))
			if want is not None and want != int(value, 16):
				print('%s/%s: R has %s, AppResources %s' % (t, name, value, hex(want)))
				bad += 1
	arrays = lambda t, sep: {n: re.sub(r'\s', '', v) for n, v in re.findall(r'static final int\[\] (\w+)' + sep + r'\{([^}]*)\}', t)}
	ours = arrays(open(os.path.join(JAVA, 'AppResources.java'), encoding='utf-8').read(), ' = ')
	for name, value in arrays(text, ' = ').items():
		if name in ours and [int(x, 0) for x in ours[name].split(',')] != [int(x, 0) for x in value.split(',')]:
			print('styleable %s: R has {%s}, AppResources {%s}' % (name, value, ours[name]))
			bad += 1
	print('%d differences' % bad)
	return bad == 0


def main():
	if len(sys.argv) > 2 and sys.argv[1] == '--check':
		sys.exit(0 if check(sys.argv[2]) else 1)
	nums = numbers()
	found = defined()
	lines = sorted((nums[key], key[0], written) for key, written in found.items() if key in nums)
	out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by tools/public_xml.py from unnamed/AppResources.java and unnamed/R.java. -->', '<resources>']
	out += ['\t<public type="%s" name="%s" id="0x%08x" />' % (t, name, v) for v, t, name in lines]
	out.append('</resources>')
	open(os.path.join(RES, 'values/public.xml'), 'w').write('\n'.join(out) + '\n')
	print('%d resources pinned, %d defined without a number' % (len(lines), len([k for k in found if k not in nums])))


if __name__ == '__main__':
	main()
