"""Stand-in for the security SDK's services (com.peltara): device enrolment, keymaster device
tokens and the ID Pro service (enrolled account, monitored personal data, breaches).

The SDK reaches them under http://127.0.0.1:8089/peltara/<service> (manifest setting
com.peltara.sdk.SERVICES_URL). What the SDK sends is kept in STATE['peltara'] and answered from.
No breach feed stands behind it: an account has the breaches stored for it, none at first.
"""
import secrets
import uuid
from urllib.parse import parse_qs

from main import STATE, route

BASE = '/peltara'
USER_INFO_TYPES = {'EMAIL', 'PHONE', 'MEDICAL_ID', 'NATIONAL_ID', 'DRIVERS_LICENSE', 'BANK_ACCOUNT',
                   'CREDIT_CARD', 'USER_ACCOUNT', 'PASSPORT', 'SOCIAL_MEDIA'}
EXTRA_FIELDS = ('countryCode', 'healthProvider', 'routingInfo', 'socialMediaService')


def state():
    return STATE.setdefault('peltara', {'devices': {}, 'masters': {}, 'tokens': {}, 'accounts': {},
                                        'userinfo': {}, 'breaches': {}})


def error(status, code):
    return status, {'errorCode': code}


@route('POST', BASE + r'/enrollment/api/v1/devices')
def enroll_device(req):
    body = req.json()
    api_key = body.get('api_key')
    if not api_key:
        return error(401, 'MISSING_APP_KEY')
    device_guid, master_token = str(uuid.uuid4()), secrets.token_hex(16)
    s = state()
    s['devices'][device_guid] = {'api_key': api_key, 'package_name': body.get('package_name')}
    s['masters'][master_token] = device_guid
    return 200, {'device_guid': device_guid, 'master_token': master_token}


@route('POST', BASE + r'/keymaster/api/auth/public/v1/device_token_m')
def device_token(req):
    s = state()
    device_guid = s['masters'].get(req.headers.get('Auth-Token'))
    if device_guid is None:
        return error(401, 'INVALID_TOKEN')
    services = parse_qs(req.text()).get('s', [''])[0]
    tokens = {}
    for service in filter(None, services.split(',')):
        token = secrets.token_hex(16)
        s['tokens'][token] = (device_guid, service)
        tokens[service] = token
    return 200, {'service_tokens': tokens}


def device(req, service):
    auth = req.headers.get('Authorization') or ''
    entry = state()['tokens'].get(auth[len('Bearer '):]) if auth.startswith('Bearer ') else None
    return entry[0] if entry and entry[1] == service else None


def account(req):
    """The account enrolled on the calling device, or None."""
    device_guid = device(req, 'idpro')
    return state()['accounts'].get(device_guid) if device_guid else None


@route('POST', BASE + r'/idpro/api/v1/account')
def enroll_account(req):
    device_guid = device(req, 'idpro')
    if device_guid is None:
        return error(401, 'NOT_AUTHENTICATED')
    identifiers = req.json().get('identifiers') or {}
    account_id = identifiers.get('accountid')
    if not account_id:
        return error(400, 'INVALID_FIELD')
    state()['accounts'][device_guid] = account_id
    return 200, {'accountid': account_id}


@route('DELETE', BASE + r'/idpro/api/v1/account')
def unenroll_account(req):
    device_guid = device(req, 'idpro')
    if device_guid is None:
        return error(401, 'NOT_AUTHENTICATED')
    state()['accounts'].pop(device_guid, None)
    return 204, ''


def mask(value):
    return '*' * max(0, len(value) - 4) + value[-4:]


def shown(item):
    out = {k: v for k, v in item.items() if k != 'value'}
    out['value'] = mask(item['value'])
    return out


def profile(account_id, updated=None):
    items = state()['userinfo'].get(account_id, [])
    answer = {'userInfoData': [shown(i) for i in items], 'ttlMins': 60}
    if updated is not None:
        answer['updatedItems'] = [{'guid': i['guid'], 'type': i['type']} for i in updated]
    return answer


@route('GET', BASE + r'/idpro/api/v1/userinfo')
def get_userinfo(req):
    account_id = account(req)
    if account_id is None:
        return error(401, 'NOT_AUTHENTICATED')
    return 200, profile(account_id)


@route('POST', BASE + r'/idpro/api/v1/userinfo')
def add_userinfo(req):
    account_id = account(req)
    if account_id is None:
        return error(401, 'NOT_AUTHENTICATED')
    body = req.json()
    if body.get('type') not in USER_INFO_TYPES or not body.get('value'):
        return error(400, 'INVALID_FIELD')
    items = state()['userinfo'].setdefault(account_id, [])
    if any(i['type'] == body['type'] and i['value'] == body['value'] for i in items):
        return error(409, 'DUPLICATE_RECORD')
    item = {'guid': str(uuid.uuid4()), 'type': body['type'], 'value': body['value'], 'label': body.get('label')}
    item.update({k: body[k] for k in EXTRA_FIELDS if body.get(k) is not None})
    items.append(item)
    return 200, profile(account_id, [item])


@route('DELETE', BASE + r'/idpro/api/v1/userinfo/([^/]+)')
def remove_userinfo(req):
    account_id = account(req)
    if account_id is None:
        return error(401, 'NOT_AUTHENTICATED')
    items = state()['userinfo'].get(account_id, [])
    for item in items:
        if item['guid'] == req.match.group(1):
            items.remove(item)
            return 200, profile(account_id, [item])
    return error(400, 'NO_RECORD')


@route('DELETE', BASE + r'/idpro/api/v1/userinfo')
def remove_all_userinfo(req):
    account_id = account(req)
    if account_id is None:
        return error(401, 'NOT_AUTHENTICATED')
    state()['userinfo'][account_id] = []
    return 200, profile(account_id)


@route('GET', BASE + r'/idpro/api/v1/breaches')
def list_breaches(req):
    account_id = account(req)
    if account_id is None:
        return error(401, 'NOT_AUTHENTICATED')
    archived = req.query.get('archived', [None])[0]
    breaches = state()['breaches'].get(account_id, [])
    if archived is not None:
        breaches = [b for b in breaches if bool(b.get('archived')) == (archived == 'true')]
    return 200, {'breaches': [{'breachGuid': b['breachGuid']} for b in breaches]}


def find_breach(req):
    account_id = account(req)
    for breach in state()['breaches'].get(account_id, []) if account_id else []:
        if breach['breachGuid'] == req.match.group(1):
            return breach
    return None


@route('GET', BASE + r'/idpro/api/v1/breaches/([^/]+)')
def get_breach(req):
    if account(req) is None:
        return error(401, 'NOT_AUTHENTICATED')
    breach = find_breach(req)
    return (200, breach) if breach else error(400, 'NO_RECORD')


@route('POST', BASE + r'/idpro/api/v1/breaches/([^/]+)/archive')
def archive_breach(req):
    if account(req) is None:
        return error(401, 'NOT_AUTHENTICATED')
    breach = find_breach(req)
    if breach is None:
        return error(400, 'NO_RECORD')
    breach['archived'] = True
    return 200, {'breachGuid': breach['breachGuid']}
