"""Stand-in for the security SDK's services (com.peltara): device enrolment, keymaster device
tokens and the ID Pro service (enrolled account, monitored personal data, breaches).

The SDK reaches them under http://127.0.0.1:8089/peltara/<service> (manifest setting
com.peltara.sdk.SERVICES_URL). What the SDK sends is kept in STATE['peltara'] and answered from.
An account's breaches are found by checking the data it monitors against the breaches published to
the stand-in's feed (POST /peltara/feed/breaches), none at first.
"""
import secrets
import time
import uuid
from urllib.parse import parse_qs

from main import STATE, route

BASE = '/peltara'
USER_INFO_TYPES = {'EMAIL', 'PHONE', 'MEDICAL_ID', 'NATIONAL_ID', 'DRIVERS_LICENSE', 'BANK_ACCOUNT',
                   'CREDIT_CARD', 'USER_ACCOUNT', 'PASSPORT', 'SOCIAL_MEDIA'}
EXTRA_FIELDS = ('countryCode', 'healthProvider', 'routingInfo', 'socialMediaService')


def state():
    return STATE.setdefault('peltara', {'devices': {}, 'masters': {}, 'tokens': {}, 'accounts': {},
                                        'userinfo': {}, 'feed': [], 'archived': {}})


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


@route('POST', r'/standin/monitored')
def standin_monitored(req):
    """Personal data that the home account's ID monitoring already holds, added in an earlier session
    ([{type, value, label}]); kept under the account id the app enrols with, the backend's hashed BAN."""
    import backend, hashlib
    account_id = hashlib.sha256(backend.home()['account']['rgInfo'][0]['ban'].encode()).hexdigest().upper()
    items = state()['userinfo'].setdefault(account_id, [])
    for body in req.json():
        if body.get('type') not in USER_INFO_TYPES or not body.get('value'):
            return error(400, 'INVALID_FIELD')
        items.append({'guid': str(uuid.uuid4()), 'type': body['type'], 'value': body['value'], 'label': body.get('label')})
    return 200, profile(account_id)


@route('DELETE', BASE + r'/idpro/api/v1/userinfo')
def remove_all_userinfo(req):
    account_id = account(req)
    if account_id is None:
        return error(401, 'NOT_AUTHENTICATED')
    state()['userinfo'][account_id] = []
    return 200, profile(account_id)


# Where each monitored type shows in a breach: the category of breachedProfileData and the asset
# type the breach's counts use.
BREACH_CATEGORY = {
    'EMAIL': ('emailAddresses', 'BreachedAssetTypeEmailAddress'),
    'PHONE': ('phoneNumbers', 'BreachedAssetTypePhoneNumber'),
    'MEDICAL_ID': ('medicalIds', 'BreachedAssetTypeMedicalInfo'),
    'NATIONAL_ID': ('nationalIds', 'BreachedAssetTypeNationalInfo'),
    'DRIVERS_LICENSE': ('driversLicenses', 'BreachedAssetTypeDriversLicense'),
    'BANK_ACCOUNT': ('bankAccounts', 'BreachedAssetTypeBankInfo'),
    'CREDIT_CARD': ('creditCards', 'BreachedAssetTypeCreditCardNumber'),
    'USER_ACCOUNT': ('userAccounts', 'BreachedAssetTypeUsername'),
    'PASSPORT': ('passports', 'BreachedAssetTypePassportInfo'),
    'SOCIAL_MEDIA': ('socialMediaAccounts', 'BreachedAssetTypeUsername'),
}
DIGITS_ONLY = {'PHONE', 'CREDIT_CARD', 'BANK_ACCOUNT'}


def normal(item_type, value):
    value = ''.join(str(value).split()).lower()
    return ''.join(c for c in value if c.isdigit()) if item_type in DIGITS_ONLY else value


@route('POST', BASE + r'/feed/breaches')
def publish_breach(req):
    """The breach feed: a breach made known to the service, with the records that leaked in it
    ({type, value} each). The service checks every account's monitored data against it."""
    body = req.json()
    records = [r for r in body.get('records') or [] if r.get('type') in BREACH_CATEGORY and r.get('value')]
    if not body.get('site') or not records:
        return error(400, 'INVALID_FIELD')
    breach = {k: body.get(k) for k in ('title', 'site', 'siteDescription', 'description', 'breachDate',
                                       'acquisitionDate', 'severity')}
    breach.update({'id': str(uuid.uuid4()), 'records': records, 'breachType': body.get('breachType') or 'PUBLIC',
                   'alertDate': time.strftime('%Y-%m-%d')})
    state()['feed'].append(breach)
    return 200, {'id': breach['id']}


def account_breaches(account_id):
    """The published breaches that hold data this account monitors, each with the items hit."""
    found = []
    for breach in state()['feed']:
        leaked = {(r['type'], normal(r['type'], r['value'])) for r in breach['records']}
        hits = [i for i in state()['userinfo'].get(account_id, []) if (i['type'], normal(i['type'], i['value'])) in leaked]
        if hits:
            guid = str(uuid.uuid5(uuid.NAMESPACE_URL, account_id + '/' + breach['id']))
            found.append((guid, breach, hits))
    return found


def archived(account_id):
    return state()['archived'].setdefault(account_id, set())


@route('GET', BASE + r'/idpro/api/v1/breaches')
def list_breaches(req):
    account_id = account(req)
    if account_id is None:
        return error(401, 'NOT_AUTHENTICATED')
    wanted = req.query.get('archived', [None])[0]
    guids = [guid for guid, _, _ in account_breaches(account_id)
             if wanted is None or (guid in archived(account_id)) == (wanted == 'true')]
    return 200, {'breaches': [{'breachGuid': guid} for guid in guids]}


def find_breach(req):
    """(account id, breach guid, breach, monitored items hit), or an error answer."""
    account_id = account(req)
    if account_id is None:
        return error(401, 'NOT_AUTHENTICATED')
    for guid, breach, hits in account_breaches(account_id):
        if guid == req.match.group(1):
            return account_id, guid, breach, hits
    return error(400, 'NO_RECORD')


@route('GET', BASE + r'/idpro/api/v1/breaches/([^/]+)')
def get_breach(req):
    found = find_breach(req)
    if len(found) == 2:
        return found
    account_id, guid, breach, hits = found
    detail = {k: v for k, v in breach.items() if k not in ('id', 'records') and v is not None}
    counts, profile = {}, {}
    for record in breach['records']:
        asset = BREACH_CATEGORY[record['type']][1]
        counts[asset] = counts.get(asset, 0) + 1
    for item in hits:
        hit = shown(item)
        hit.pop('guid')
        hit['matchConfidence'] = 100
        profile.setdefault(BREACH_CATEGORY[item['type']][0], []).append(hit)
    detail.update({'breachGuid': guid, 'recordCount': len(breach['records']), 'assetCounts': counts,
                   'breachedProfileData': profile,
                   'status': 'READ' if guid in archived(account_id) else 'NEW'})
    return 200, detail


@route('POST', BASE + r'/idpro/api/v1/breaches/([^/]+)/archive')
def archive_breach(req):
    found = find_breach(req)
    if len(found) == 2:
        return found
    account_id, guid = found[0], found[1]
    archived(account_id).add(guid)
    return 200, {'breachGuid': guid}
