"""Stand-in for the login library's sign-in service (authsvc, token, revoke, jwks, GetClientConfig,
client error log).  It holds one user and password, issues codes and tokens for them and refuses
anything else.  Tokens are random strings kept in STATE; the id_token is an unsigned JWT whose
claims name the user (JWT signature checks are off unless the client config turns them on, and
this one does not).  The id_token names the user in its "userid" and "r_user" claims and their mobile number in "ctn_id"; with response_type
"code id_token token" the authsvc redirect carries the tokens beside the code.
"""
import base64, json, secrets, time
from urllib.parse import parse_qs, quote

from main import route, STATE

USER = 'standin.user@example.com'
PASSWORD = 'Standin-Pass-1'
CTN = '3125550199'  # the user's mobile number, named in the ID token's ctn_id claim
LIFETIME = 3600

login = STATE.setdefault('login', {'codes': {}, 'access': {}, 'refresh': {}, 'error_log': []})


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
    if body.get('userID', '').lower() != USER or body.get('password') != PASSWORD:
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
        if form.get('username', '').lower() != USER or form.get('password') != PASSWORD:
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


ERRORS = [  # code, type (1: shown on the login screen, 2: dialog), title, message
    ('100', 1, 'Check your user ID', 'Enter a valid user ID.'),
    ('110', 1, 'Check your password', 'Enter your password.'),
    ('201.2', 1, 'Sign-in failed', "That user ID or password doesn't match our records."),
    ('201.9', 2, 'Sign in again', 'Your session ended. Sign in again.'),
    ('500', 2, 'Something went wrong', 'Try again later.'),
    ('600', 2, 'No connection', 'Check your internet connection and try again.'),
]


@route('*', r'/hclm/v1/GetClientConfig')
def client_config(req):
    """The login library's remote config: its error texts, no extra groups or services."""
    errors = [{'Error': code, 'Error_description': code, 'Error_type': str(kind), 'Error_icon': '',
               'Error_title_english': title, 'Error_title_spanish': title,
               'Error_message_english': message, 'Error_message_spanish': message,
               'Error_footer_english': '', 'Error_footer_spanish': '',
               'Error_action_english': '', 'Error_action_spanish': ''} for code, kind, title, message in ERRORS]
    return 200, {'ErrorMessageConfigV2': errors, 'HaloConsumer_GroupsConfig': [], 'HaloConsumer_TitanServicesConfig': [],
                 'error_logging': False, 'nearing_HardLock_Count': 3, 'enable_JWT_verification': False}


@route('POST', r'/hclm/v1/CommonSaveClientLog')
def client_log(req):
    try:
        login['error_log'].append(req.json())
    except ValueError:
        return 400, {'error': 'invalid json'}
    return 200, {'status': 'success'}
