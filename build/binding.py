# View binding: one <Name>Binding class per src/main/res/layout/*.xml -> target/generated-sources/binding
import glob, os, re, shutil
import xml.etree.ElementTree as ET
A, TOOLS = '{http://schemas.android.com/apk/res/android}', '{http://schemas.android.com/tools}'
OUT, R = 'target/generated-sources/binding', 'com.anime.player2022.R'
PKG = {'chip_action_outline': 'core.sdk.databinding'}
VIEW = {'View', 'ViewStub', 'SurfaceView', 'TextureView', 'fragment', 'view', 'merge', 'include'}

def cls(tag):
    if '.' in tag:
        return tag
    return 'android.webkit.WebView' if tag == 'WebView' else ('android.view.' if tag in VIEW else 'android.widget.') + tag

def camel(s, up=False):
    p = s.split('_')
    s = p[0] + ''.join(x[:1].upper() + x[1:] for x in p[1:])
    return s[:1].upper() + s[1:] if up else s

shutil.rmtree(OUT, True)
for f in sorted(glob.glob('src/main/res/layout/*.xml')):
    name = os.path.basename(f)[:-4]
    root = ET.parse(f).getroot()
    if root.get(TOOLS + 'viewBindingIgnore') == 'true':
        continue
    pkg, b, rc = PKG.get(name, 'com.studio.movies.debug.databinding'), camel(name, True) + 'Binding', cls(root.tag)
    fields = {}
    for e in root.iter():
        m = re.fullmatch(r'@\+?id/(\w+)', e.get(A + 'id') or '')
        if m and e.tag not in ('include', 'merge', 'requestFocus') and camel(m[1]) not in fields:
            fields[camel(m[1])] = (cls(e.tag), m[1], e is root)
    decl = ''.join(f'  @NonNull public final {c} {n};\n' for n, (c, i, r) in fields.items())
    init = ''.join(f'    this.{n} = ' + ('rootView' if r else f'rootView.findViewById({R}.id.{i})') + ';\n'
                   for n, (c, i, r) in fields.items())
    os.makedirs(OUT + '/' + pkg.replace('.', '/'), exist_ok=True)
    with open(f'{OUT}/{pkg.replace(".", "/")}/{b}.java', 'w') as o:
        o.write(f'''package {pkg};

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class {b} implements androidx.viewbinding.ViewBinding {{
  @NonNull private final {rc} rootView;
{decl}
  private {b}(@NonNull {rc} rootView) {{
    this.rootView = rootView;
{init}  }}

  @Override @NonNull public {rc} getRoot() {{ return rootView; }}

  @NonNull public static {b} inflate(@NonNull LayoutInflater inflater) {{ return inflate(inflater, null, false); }}

  @NonNull public static {b} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {{
    View root = inflater.inflate({R}.layout.{name}, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }}

  @NonNull public static {b} bind(@NonNull View rootView) {{ return new {b}(({rc}) rootView); }}
}}
''')
