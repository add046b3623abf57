"""Stand-in for the login library's sign-in service (authsvc, token, revoke, jwks, GetClientConfig,
client error log).  It holds one user and password, issues codes and tokens for them and refuses
anything else.  Tokens are random strings kept in STATE; the id_token is an unsigned JWT whose
claims name the user (JWT signature checks are off unless the client config turns them on, and
this one does not).  The id_token names the user in its "userid" and "r_user" claims and their mobile number in "ctn_id"; with response_type
"code id_token token" the authsvc redirect carries the tokens beside the code.
The forgot user ID / forgot password pages (identity-ui/fid, identity-ui/fpwd) send a one-time code to
the user's mobile number (kept, shown at /standin/login/sent); the right code (with a new password for
fpwd) signs the browser in, and the authorize endpoint then redirects with a code for the app.
"""
import base64, json, secrets, time
from urllib.parse import parse_qs, quote

from main import route, STATE

USER = 'standin.user@example.com'
PASSWORD = 'Standin-Pass-1'
CTN = '3125550199'  # the user's mobile number, named in the ID token's ctn_id claim
LIFETIME = 3600

login = STATE.setdefault('login', {'codes': {}, 'access': {}, 'refresh': {}, 'error_log': [], 'flows': {}, 'sent': []})


def _q(req, name):
    v = req.query.get(name)
    return v[0] if v else ''


def _b64(obj):
    return base64.urlsafe_b64encode(json.dumps(obj).encode()).decode().rstrip('=')


def _redirect(redirect_uri, mode, params):
    sep = '#' if mode == 'fragment' else ('&' if '?' in redirect_uri else '?')
    return 302, '', {'Location': redirect_uri + sep + '&'.join(k + '=' + quote(str(v), safe='') for k, v in params.items())}


@route('POST', r'/mga/sps/authsvc')
def authsvc(req):
    """User and password in the JSON body, OAuth parameters in the query; answers by redirect."""
    redirect_uri, state, mode = _q(req, 'redirect_uri'), _q(req, 'state'), _q(req, 'response_mode')
    # the request-signing guard's headers that came with the sign-in, as the guard's service would see them
    login['guard_headers'] = {k: v for k, v in req.headers.items() if k.lower().startswith('x-dhpeelg1-')}
    try:
        body = req.json()
    except ValueError:
        body = {}
    if not redirect_uri:
        return 400, {'error': 'invalid_request', 'error_description': 'redirect_uri missing'}
    if body.get('userID', '').lower() != USER or body.get('password') != login.get('password', PASSWORD):
        # the login screen reads the description as JSON: the error code and the transaction id
        description = json.dumps({'error': 'access_denied', 'error_description': '201.2', 'trid': secrets.token_hex(16)})
        return _redirect(redirect_uri, mode, {'error': 'access_denied', 'error_description': description, 'state': state})
    params = {'state': state}
    types = _q(req, 'response_type').replace('+', ' ').split()
    if 'code' in types or not types:
        code = secrets.token_urlsafe(16)
        login['codes'][code] = {'user': USER, 'client_id': _q(req, 'client_id'), 'nonce': _q(req, 'nonce'), 'at': time.time()}
        params['code'] = code
    if 'token' in types or 'id_token' in types:
        # hybrid flow: the tokens come with the code in the same redirect
        params.update(_issue(USER, _q(req, 'client_id'), _q(req, 'nonce')))
        params.pop('refresh_token', None)
    return _redirect(redirect_uri, mode, params)


def _tokens(user, client_id, nonce):
    return 200, _issue(user, client_id, nonce)


def _issue(user, client_id, nonce):
    access, refresh = secrets.token_urlsafe(24), secrets.token_urlsafe(24)
    login['access'][access] = user
    login['refresh'][refresh] = {'user': user, 'client_id': client_id}
    now = int(time.time())
    id_token = _b64({'alg': 'none', 'typ': 'JWT'}) + '.' + _b64(
        {'sub': user, 'userid': user, 'r_user': user, 'ctn_id': CTN, 'aud': client_id, 'iat': now, 'exp': now + LIFETIME, 'nonce': nonce, 'iss': 'stand-in'}) + '.'
    return {'access_token': access, 'refresh_token': refresh, 'id_token': id_token, 'token_type': 'Bearer',
            'expires_in': LIFETIME, 'scope': 'openid'}


@route('POST', r'/mga/sps/oauth/oauth20/token')
def token(req):
    form = {k: v[0] for k, v in parse_qs(req.text()).items()}
    grant = form.get('grant_type')
    if grant == 'authorization_code':
        entry = login['codes'].pop(form.get('code', ''), None)
        if entry is None:
            return 400, {'error': 'invalid_grant', 'error_description': '201.2'}
        return _tokens(entry['user'], entry['client_id'] or form.get('client_id', ''), entry['nonce'])
    if grant == 'refresh_token':
        entry = login['refresh'].pop(form.get('refresh_token', ''), None)
        if entry is None:
            return 400, {'error': 'invalid_grant', 'error_description': '201.2'}
        return _tokens(entry['user'], entry['client_id'], '')
    if grant == 'password':
        if form.get('username', '').lower() != USER or form.get('password') != login.get('password', PASSWORD):
            return 400, {'error': 'invalid_grant', 'error_description': '201.2'}
        return _tokens(USER, form.get('client_id', ''), '')
    return 400, {'error': 'unsupported_grant_type', 'error_description': str(grant)}


@route('POST', r'/mga/sps/oauth/oauth20/revoke')
def revoke(req):
    form = {k: v[0] for k, v in parse_qs(req.text()).items()}
    tok = form.get('token', '')
    login['access'].pop(tok, None)
    login['refresh'].pop(tok, None)
    return 200, ''


@route('GET', r'/standin/login/guard-headers')
def guard_headers(req):
    """The guard headers of the last sign-in (the guard's own service is not rebuilt; this shows what reached it)."""
    return 200, login.get('guard_headers', {})


@route('POST', r'/IAMAPI/V1/UserServiceInfo')
def user_service_info(req):
    """The saved IDs that the service no longer knows (deletedIDs) and, for each refresh token it issued
    ("clientID:token" in refreshTokenList), that user's services, keyed by the token."""
    body = req.json()
    answer = {'deletedIDs': [u for u in body.get('savedIDs', []) if u.lower() != USER]}
    for prefixed in body.get('refreshTokenList', []):
        rt = prefixed.split(':', 1)[-1]
        if rt in login['refresh']:
            answer[rt] = {rt: {'titanSvcList': '', 'userGroups': ''}}
    return 200, answer


@route('GET', r'/mga/sps/oauth/oauth20/jwks/.*')
def jwks(req):
    return 200, {'keys': []}


ERRORS = [  # code, type (1: shown on the login screen, 2: dialog), title, message, the dialog's action (English, Spanish)
    ('100', 1, 'Check your user ID', 'Enter a valid user ID.', ('OK', 'OK')),
    ('110', 1, 'Check your password', 'Enter your password.', ('OK', 'OK')),
    # "Reset" is the word on which the login library's error dialog opens the forgot-password flow.
    ('201.2', 1, 'Sign-in failed', "That user ID or password doesn't match our records.", ('Reset', 'Restaurar')),
    ('201.9', 2, 'Sign in again', 'Your session ended. Sign in again.', ('OK', 'OK')),
    ('500', 2, 'Something went wrong', 'Try again later.', ('OK', 'OK')),
    ('600', 2, 'No connection', 'Check your internet connection and try again.', ('OK', 'OK')),
]


@route('*', r'/hclm/v1/GetClientConfig')
def client_config(req):
    """The login library's remote config: its error texts, no extra groups or services."""
    errors = [{'Error': code, 'Error_description': code, 'Error_type': str(kind), 'Error_icon': '',
               'Error_title_english': title, 'Error_title_spanish': title,
               'Error_message_english': message, 'Error_message_spanish': message,
               'Error_footer_english': '', 'Error_footer_spanish': '',
               'Error_action_english': action[0], 'Error_action_spanish': action[1]}
              for code, kind, title, message, action in ERRORS]
    return 200, {'ErrorMessageConfigV2': errors, 'HaloConsumer_GroupsConfig': [], 'HaloConsumer_TitanServicesConfig': [],
                 'error_logging': False, 'nearing_HardLock_Count': 3, 'enable_JWT_verification': False}


@route('POST', r'/hclm/v1/CommonSaveClientLog')
def client_log(req):
    try:
        login['error_log'].append(req.json())
    except ValueError:
        return 400, {'error': 'invalid json'}
    return 200, {'status': 'success'}


def _page(title, fields, action, extra=None):
    inputs = ''.join('<label>%s <input name="%s"></label>' % (f, f) for f in fields)
    return 200, '<html><body><h1>%s</h1>%s<form method="post" action="%s">%s<button>Continue</button></form></body></html>' % (
        title, extra or '', action, inputs), {'Content-Type': 'text/html'}


def _flow(req):
    cookie = req.headers.get('Cookie') or ''
    fid = dict(p.strip().split('=', 1) for p in cookie.split(';') if '=' in p).get('idp', '')
    return login['flows'].get(fid)


@route('GET', r'/identity-ui/(fid|fpwd)/lander')
def forgot_lander(req):
    """The forgot flow's first page: the user ID (fpwd) or mobile number (fid) to send a code to."""
    kind, fid = req.match.group(1), secrets.token_urlsafe(12)
    login['flows'][fid] = {'kind': kind, 'return': _q(req, 'Return_URL'), 'user': None, 'code': None, 'signed_in': False}
    status, body, headers = _page('Forgot user ID' if kind == 'fid' else 'Forgot password', ['id'], '/identity-ui/%s/send' % kind)
    headers['Set-Cookie'] = 'idp=%s; Path=/' % fid
    return status, body, headers


@route('POST', r'/identity-ui/(fid|fpwd)/send')
def forgot_send(req):
    """Sends a code to the mobile number of the user named (by user ID or by that number); refuses others."""
    flow, form = _flow(req), {k: v[0] for k, v in parse_qs(req.text()).items()}
    if flow is None:
        return 400, 'no flow'
    given = form.get('id', '').strip().lower()
    if given not in (USER, CTN):
        return _page('Forgot user ID' if flow['kind'] == 'fid' else 'Forgot password', ['id'],
                     '/identity-ui/%s/send' % flow['kind'], '<p>We could not find that account.</p>')
    flow['user'], flow['code'] = USER, '%06d' % secrets.randbelow(10 ** 6)
    login['sent'].append({'to': CTN, 'code': flow['code']})
    fields = ['code'] if flow['kind'] == 'fid' else ['code', 'password']
    return _page('Enter the code we sent', fields, '/identity-ui/%s/confirm' % flow['kind'])


@route('POST', r'/identity-ui/(fid|fpwd)/confirm')
def forgot_confirm(req):
    """The right code (and, for fpwd, a new password of 8 or more characters) signs the browser in and
    leads to the flow's return URL; a wrong code gives the page again with a word, to try again."""
    flow, form = _flow(req), {k: v[0] for k, v in parse_qs(req.text()).items()}
    if flow is None or not flow['code']:
        return 403, 'wrong code'
    fields = ['code'] if flow['kind'] == 'fid' else ['code', 'password']
    if form.get('code') != flow['code']:
        return _page('Enter the code we sent', fields, '/identity-ui/%s/confirm' % flow['kind'], '<p>That code is not right. Try again.</p>')
    if flow['kind'] == 'fpwd':
        if len(form.get('password', '')) < 8:
            return _page('Enter the code we sent', fields, '/identity-ui/fpwd/confirm', '<p>Choose a longer password.</p>')
        login['password'] = form['password']
    flow['signed_in'], flow['code'] = True, None
    return 302, '', {'Location': flow['return']}


@route('GET', r'/mga/sps/oauth/oauth20/authorize')
def authorize(req):
    """Redirects a browser that a forgot flow signed in with a code for the app; refuses others."""
    flow = _flow(req)
    if flow is None or not flow['signed_in']:
        return 401, 'sign in first'
    code = secrets.token_urlsafe(16)
    login['codes'][code] = {'user': flow['user'], 'client_id': _q(req, 'client_id'), 'nonce': _q(req, 'nonce'), 'at': time.time()}
    return _redirect(_q(req, 'redirect_uri'), _q(req, 'response_mode'), {'code': code, 'state': _q(req, 'state')})


@route('GET', r'/standin/login/sent')
def sent(req):
    """The codes sent to the user's mobile number, last one last."""
    return 200, login['sent']
