"""Stand-in for the app's backend, the service that manages the home gateway (newco's
AppNetworkServiceImpl and the shm async tasks call it), plus the hosts outside the base URL that
the app's settings point here: the gateway's and an extender's LAN topology and the
assisted-install service (the assistant, web chat, video library and web-token redirect: help.py).

One home (account, gateway, devices, networks, profiles, notifications, speed tests, install orders) lives in
STATE['backend'], made on first use; every change the app posts is kept there and later reads
answer from it.  account/auth takes a bearer access token only if the login stand-in (login.py)
issued it.  /api/ calls need the session ("state" header) that account/auth hands out: an
unknown or expired one (past its timeToLive) gets 403, which the app answers by posting
account/auth again.  The app id path segment is served as 25254, 26273 and YOUR_APP_ID, as the
code sends it.
"""
import hashlib, json, os, re, threading, time, uuid
from urllib.parse import parse_qs, unquote

from main import route, STATE

APP = r'(?:25254|26273|YOUR_APP_ID)'
SN = r'(?P<sn>[^/]+)'
A = r'/api/' + APP
AO = r'/(?:api|oapi)/' + APP
PF = A + r'/pokerFace/' + SN
HERE = 'http://127.0.0.1:8089'
DAY = 86400000
RG_MAC = '02:00:00:00:00:01'
REBOOT_MS = 5000


def now_ms():
    return int(time.time() * 1000)


def attrs(d):
    return {k: {'value': str(v).lower() if isinstance(v, bool) else str(v)} for k, v in d.items()}


EXTENDER = 'WI-FI EXTENDER'  # the device types the app reads: 'RG' for the gateway, this for an extender


def device(mac, name, dtype, band, rssi, ip, **extra):
    d = {'macId': mac, 'name': name, 'defaultName': name, 'type': dtype, 'online': True,
         'connectionType': 'WiFi' if band else 'ethernet', 'frequency': band, 'connectedToFrequencyBand': band,
         'connectedTo': RG_MAC, 'connectedToSsid': 'HomeNet' if band else '', 'rssi': rssi, 'ip': ip,
         'status': 'Active', 'isPriority': False, 'hide': False, 'canBeBlocked': True, 'allowSecurityScan': True,
         'location': '', 'locationId': '', 'lastConnectedTime': now_ms(), 'firstSeen': now_ms(), 'dataUsage24h': '0 MB',
         'dataUsage24hRaw': 0, 'vendor': '', 'model': '', 'isRG': False, 'isAirTiesExtender': False,
         'securityStatus': 'Not scanned', 'vpn_profile_id': None, 'vpn_location': None}
    d.update(extra)
    if not d['online']:
        d.update(connectedToSsid='', rssi=0, lastConnectedTime=now_ms() - d.pop('offlineHours') * 3600000)
    return d


def last_month_ms():
    """The middle of the previous calendar month (the monthly report card's month), in ms."""
    t = time.localtime()
    return int(time.mktime((t.tm_year, t.tm_mon, 1, 12, 0, 0, 0, 0, -1)) * 1000) - 15 * DAY


def seed(sn='SN0000000001', ban='100000001'):
    old = now_ms() - 365 * DAY  # when the home's devices were first seen, but the TV (yesterday) and the game console (last month)
    net = lambda band, guest, ssid, key: {'frequency': band, 'guest': guest, 'ssid': ssid, 'passphrase': key,
                                          'enabled': not guest, 'authenticationType': 'WPA2-PSK'}
    rg = {'macAddress': RG_MAC, 'model': 'BGW320-500', 'serialNum': sn, 'deviceId': 'rg-1',
          'make': 'Gateway', 'ban': ban, 'defaultRG': True, 'localRGUrl': HERE + '/rg',
          'tools': [], 'softwareVersion': '6.0.0', 'fixedWireless': False, 'smallBusinessAccount': False,
          'hasVOIP': False, 'voipLines': [], 'activated': True, 'completeConnectivity': 'N',
          'features': ['guest', 'deviceProfiles', 'devicePriority', 'devicePriorityVariable', 'deviceBlocking',
                       'wifiUsage', 'monthlyDataUsage', 'rgSpeedTest', 'deviceHistoricalSpeed', 'notificationCenter',
                       'lastConnected', 'nightDimming', 'installExtenders', 'wifiOptimization', 'newDeviceAware'],
          'serviceAddress': {'addressLine1': '1 Main St', 'addressLine2': '', 'city': 'Springfield', 'state': 'IL',
                             'zipCode': '62701'},
          'speedTier': {'speed': '300000', 'packageName': 'Internet 300', 'displayPackageName': 'Internet 300',
                        'packageInfo': 'Internet 300', 'downloadSpeedRange': {'min': '250000', 'max': '300000'},
                        'uploadSpeedRange': {'min': '250000', 'max': '300000'}}}
    return {
        'account': {'firstName': 'Alex', 'lastName': 'Morgan', 'email': 'alex@example.com', 'registered': True,
                    'pendingVerification': False, 'timeToLive': '1800', 'rgInfo': [rg], 'assistant': {'enabled': True}},
        'sessions': {}, 'serial': sn, 'timezone': 'America/Chicago', 'status': 'ONLINE', 'homes': {}, 'token_links': {},
        'session_tokens': {},  # the access token that each session was handed out for
        'networks': {'1': net('2.4', False, 'HomeNet', 'secret-pass-1'), '5': net('5', False, 'HomeNet', 'secret-pass-1'),
                     '3': net('2.4', True, 'HomeNet-Guest', 'guest-pass-1')},
        'devices': [
            device(RG_MAC, 'Gateway', 'RG', '', 0, '192.168.1.254', isRG=True, canBeBlocked=False,
                   model='BGW320-500', serialNo=sn, localRGUrl=HERE + '/rg', connectedTo='', firmwareVersion='6.0.0',
                   ledMatrixAutoDim=False, ledMatrixSuspend=False, firstSeen=old),
            device('02:00:00:00:00:02', 'Living room extender', EXTENDER, '5', -55, '127.0.0.1:8089',
                   model='4971', serialNo='EX0000000001', isAirTiesExtender=True, canBeBlocked=False, firstSeen=old),
            device('02:00:00:00:00:10', 'Phone', 'MOBILE', '5', -48, '192.168.1.70', mbPerHour=40, firstSeen=old),
            device('02:00:00:00:00:11', 'Laptop', 'DESKTOP', '5', -61, '192.168.1.71', mbPerHour=90,
                   connectedTo='02:00:00:00:00:02', firstSeen=old),
            device('02:00:00:00:00:12', 'TV', 'TV', '', 0, '192.168.1.72', connectionType='Wired', mbPerHour=150,
                   firstSeen=now_ms() - DAY),
            device('02:00:00:00:00:14', 'Game console', 'GAME CONSOLE', '5', 0, '192.168.1.74', online=False,
                   offlineHours=30, firstSeen=last_month_ms()),
            device('02:00:00:00:00:15', 'Old phone', 'MOBILE', '2.4', 0, '192.168.1.75', online=False,
                   offlineHours=120, firstSeen=old),
        ],
        'locations': [{'1': 'Living room'}, {'2': 'Bedroom'}, {'3': 'Kitchen'}, {'4': 'Office'}],
        'profiles': [], 'profile_filters': {}, 'prioritized': [], 'pc_enabled': False,
        'vpn': [{'name': 'United States', 'status': True}, {'name': 'Canada', 'status': False}],
        'speed_history': [], 'shortcuts': [], 'push': None, 'preferences': {}, 'wifi_optimization':
            {'wifiOptimizationModeActive': False, 'wifiOptimizationModeSetby': 'user', 'customerProfileOrderByGroup': ['stream_group', 'game_group', 'work_group']},
        'iot': {'ban': rg['ban'], 'rgSerialNo': sn, 'subscribed': False, 'installed': False, 'enabled': False,
                'eligibleForAdvanceSecurity': True, 'eligibleForAdvSecurityCombo': True, 'tandcAccepted': False,
                'advanceSecurity': {'status': 'destroyed', 'subscribed': False}},
        'exclusions': [], 'threats': [], 'audit': [], 'feedback': [], 'scans': [], 'orders': [], 'bot': {},
        'install_orders': [], 'guest_sessions': {}, 'techsee': [],
        'notifications': [
            {'msgId': 'n1', 'id': 'n1', 'tagName': 'newDevice', 'macId': '02:00:00:00:00:12', 'bookmarked': False,
             'securityMsg': False,
             'summary': {'timeStamp': now_ms() - DAY, 'status': 'NEW', 'icon': 'device',
                         'messageItem': {'header': 'New device joined', 'body': 'TV joined your network.'}},
             'details': {'header': 'New device joined', 'timeStamp': now_ms() - DAY, 'icon': 'device',
                         'metaData': [{'header': 'Device', 'body': 'TV'}]}}],
        'last_message_center_access': 0,
        'backup': {'active': False, 'ctns': [], 'inUseCTN': ''}, 'ib_accepted': False,
        'chat': {'engagements': {}, 'token': None},
    }


REQUEST = threading.local()  # the gateway serial that the request's path names, if any


def account_home():
    """The account's first home; it holds the account, its sessions and the homes of its other BANs."""
    if 'backend' not in STATE:
        STATE['backend'] = seed()
    h = STATE['backend']
    for d in h['devices']:
        if d.get('backAt') and d['backAt'] <= now_ms():
            d['online'], d['backAt'] = True, None
            if d['isRG']:
                h['status'] = 'ONLINE'
    return h


def reboot(d):
    """A restarted gateway or extender is offline for REBOOT_MS, then back."""
    d['online'], d['backAt'] = False, now_ms() + REBOOT_MS
    if d['isRG']:
        home()['status'] = 'OFFLINE'


@route('POST', r'/standin/gateway')
def standin_gateway(req):
    """Another gateway model (e.g. {"model": "BGW530-900"}), as the real service would hold it."""
    h, body = home(), req.json()
    h['account']['rgInfo'][0].update(body)
    next(d for d in h['devices'] if d['isRG']).update(body)
    return 200, h['account']['rgInfo'][0]


@route('POST', r'/standin/extender')
def standin_extender(req):
    """The extender's state the app can't set, e.g. {"online": false}."""
    ext = next(d for d in home()['devices'] if d['isAirTiesExtender'])
    ext.update(req.json())
    return 200, ext


@route('POST', r'/standin/extender/cabled')
def standin_extender_cabled(req):
    """An extender the user cabled to the gateway ({"mac"} or {"serial"}, and its "model"): it joins the home's devices."""
    d = join_extender(mac=req.json().get('mac'), serial=req.json().get('serial'), model=req.json().get('model'))
    d['cabled'] = True
    return 200, d


def home():
    """The home of the gateway that the request's path names (another BAN's gateway has its own), else the first.
    A home keeps answering to the serials of the gateways it had before (the session belongs to the account)."""
    first = account_home()
    sn = getattr(REQUEST, 'sn', None)
    return next((h for h in [first] + list(first['homes'].values()) if sn in [h['serial']] + h.get('former_serials', [])), first)


def known_serial(sn):
    """The request's gateway serial is the home's, now or before its gateway changed."""
    return sn == home()['serial'] or sn in home().get('former_serials', [])


@route('POST', r'/standin/bans')
def standin_ban(req):
    """Gives the account another BAN with its own gateway and home: {"ban", "serial", "addressLine1"}."""
    body, first = req.json(), account_home()
    other = seed(body['serial'], body['ban'])
    rg = other['account']['rgInfo'][0]
    rg.update(defaultRG=False, deviceId='rg-%d' % (len(first['account']['rgInfo']) + 1))
    rg['serviceAddress'] = dict(rg['serviceAddress'], addressLine1=body.get('addressLine1', rg['serviceAddress']['addressLine1']))
    first['account']['rgInfo'].append(rg)
    first['homes'][body['serial']] = other
    return 200, {'rgInfo': first['account']['rgInfo']}


@route('POST', r'/standin/status')
def standin_status(req):
    """Takes the gateway offline or back online, as the service sees it: {"status": "OFFLINE" | "ONLINE"}."""
    h = home()
    h['status'] = req.json()['status'].upper()
    for d in h['devices']:
        if d['isRG']:
            d['online'] = h['status'] == 'ONLINE'
    return 200, {'status': h['status']}


@route('POST', r'/standin/sessions/expire')
def standin_sessions_expire(req):
    """Ends the sessions that account/auth handed out, as the service does once their timeToLive passed."""
    account_home()['sessions'].clear()
    return 200, {'sessions': 0}


@route('GET', r'/standin/home')
def standin_home(req):
    """What the home holds now, for a run to read what the app changed."""
    return 200, home()


def error(status, code, message):
    return status, {'code': code, 'message': message}


def session_ok(req):
    """A session lives for the timeToLive that account/auth announced (a ping renews it), and only while
    the login stand-in still holds the access token it was handed out for (a revoked token's sessions end)."""
    h = account_home()
    started, token = h['sessions'].get(req.headers.get('state')), h['session_tokens'].get(req.headers.get('state'))
    return (started is not None and now_ms() - started < int(h['account']['timeToLive']) * 1000
            and (token is None or token in STATE.get('login', {}).get('access', {})))


def api(method, pattern):
    """Route under /api/ (and /oapi/ where the pattern allows): /api/ needs a live session, and a
    path serial number must be the home gateway's."""
    def register(fn):
        def handler(req):
            REQUEST.sn = req.match.groupdict().get('sn')
            if req.path.startswith('/api/') and not session_ok(req):
                return error(403, '403', 'Session expired')
            if 'sn' in req.match.groupdict() and not known_serial(req.match.group('sn')):
                return error(404, '404', 'Unknown gateway')
            return fn(req)
        return route(method, pattern)(handler)
    return register


def text(req):
    return req.text().strip()


def q(req, name, default=None):
    return req.query.get(name, [default])[0]


def find_device(mac):
    for d in home()['devices']:
        if d['macId'].lower() == (mac or '').lower() or d.get('serialNo') == mac:
            return d
    return None


# ---------------------------------------------------------------- account, session, config

def auth_response(guest=False, token=None):
    h = account_home()
    state = uuid.uuid4().hex
    h['sessions'][state] = now_ms()
    h['session_tokens'][state] = token
    body = dict(h['account'], state=state, guestMode=guest)
    return 200, body


@route('POST', AO + r'/account/auth')
def account_auth(req):
    REQUEST.sn = None
    auth = req.headers.get('Authorization') or ''
    # only an access token that the login stand-in (login.py) issued and has not revoked
    token_ok = auth.startswith('Bearer ') and auth[len('Bearer '):] in STATE.get('login', {}).get('access', {})
    cookie = req.headers.get('Cookie') or ''
    if req.path.startswith('/oapi/') and 'readOnlyToken=' in cookie:
        return token_link_auth(cookie.split('readOnlyToken=', 1)[1].split(';')[0])
    if req.path.startswith('/oapi/') and not token_ok:
        return guest_auth(req)
    if req.path.startswith('/oapi/'):
        return auth_response()
    if token_ok or session_ok(req):
        # a session renewed by its state keeps the access token it came from
        return auth_response(token=auth[len('Bearer '):] if token_ok else account_home()['session_tokens'].get(req.headers.get('state')))
    return error(403, '403.400', 'Sign-in needed')


def default_ban():
    rgs = account_home()['account']['rgInfo']
    return next((rg['ban'] for rg in rgs if rg['defaultRG']), rgs[0]['ban'])


@route('POST', r'/standin/token-links')
def standin_token_link(req):
    """Issues a token link, as the service's messages carry: {"appNav", "flowKey", "cardId"} for the account's
    default BAN; the app's token sign-in (readOnlyToken cookie on oapi account/auth) takes only these."""
    body, token = req.json(), uuid.uuid4().hex
    account_home()['token_links'][token] = {'ban': default_ban(), 'appNav': body.get('appNav'), 'createdTimeStamp': str(now_ms()),
                                            'flowKey': body.get('flowKey'), 'cardId': body.get('cardId')}
    return 200, {'token': token, 'link': 'https://homenet.example/launch?readOnlyToken=' + token}


def token_link_auth(token):
    nav = account_home()['token_links'].get(token)
    if nav is None:
        return 200, '{ "error" : "invalid_token", "error_description" : "902" }'
    status, body = auth_response()
    return status, dict(body, navigation=nav)


@api('GET', A + r'/ping')
def ping(req):
    account_home()['sessions'][req.headers.get('state')] = now_ms()
    return 200, ''


@api('POST', A + r'/account/preferences')
def preferences(req):
    ban = req.json().get('defaultBan')
    for rg in account_home()['account']['rgInfo']:
        rg['defaultRG'] = rg['ban'] == ban
    return 200, ''


@api('POST', A + r'/account/preferences/lastMessageCenterAccess')
def message_center_visited(req):
    home()['last_message_center_access'] = now_ms()
    return 200, ''


PRIORITY_LIMIT = 3
SUPPORT_PHONE, SUPPORT_PHONE_SMB = '800-555-0100', '800-555-0101'  # the support lines the config names


@route('GET', r'/napi/' + APP + r'/config')
def domain_config(req):
    return 200, {'minApiVersion': {'android': 1}, 'maintenance_mode': {'enabled': 'false'},
                 'enableVideoContent': True, 'devicePrioritizationLimit': PRIORITY_LIMIT,
                 'prioritizeDeviceVariableDurationOptions': [{'1h': '1 hour'}, {'4h': '4 hours'}],
                 'pushNotificationCategories': [{'id': 'NETWORK_ISSUES', 'title': 'Network issues'},
                                                {'id': 'REMINDERS', 'title': 'Reminders'},
                                                {'id': 'SECURITY', 'title': 'Security'},
                                                {'id': 'NEW_DEVICE', 'title': 'New devices'}],
                 'launchTags': [], 'registerTags': [], 'helpAddDevicesLink': [],
                 'preInstall': {'enableNewUser': False, 'newUserURL': HERE + '/web/newUser', 'videos': [],
                                'youtubeVideoIds': []},
                 'rgSerialNoFormats': {'good': ['[A-Z]{2}[0-9]{10}',
                                                '(?:https://[a-z.]+/launch(?:\\?sn=|#))?[A-Za-z][0-9]{2}[A-Za-z]{2}[0-9][A-Za-z]{2}[0-9]{6}'],
                                       'error1': ['https://[a-z.]+/launch(?:\\?sn=|#)(?:HUMAC|NOKA).*']}, 'faqUrl': HERE + '/web/faq', 'ccpaUrl': HERE + '/web/ccpa',
                 'moversUrl': HERE + '/web/movers', 'extenderOrdering': {}, 'ewcsWbbUrl': HERE + '/web/ewcs',
                 'extenderTroubeshooting': {'phone': SUPPORT_PHONE, 'smbPhone': SUPPORT_PHONE_SMB},
                 'iot': {'tcUrl': HERE + '/web/iot/tc', 'advanceSecurityTcUrl': HERE + '/web/iot/advanced-tc',
                         'advanceSecurityMrc': '5.99', 'advanceSecurityMrcSmb': '9.99',
                         'advanceSecurityInfoVideoUrl': HERE + '/web/video/security-info.mp4',
                         'advanceSecurityInfoVideoUrlSmb': HERE + '/web/video/security-info.mp4',
                         'advanceSecurityPromoVideoUrl': HERE + '/web/video/security-promo.mp4',
                         'advanceSecurityPromoVideoUrlSmb': HERE + '/web/video/security-promo.mp4'}}


@route('GET', r'/napi/' + APP + r'/config/profiles')
def profile_config(req):
    options = [{'30': '30 minutes'}, {'60': '1 hour'}, {'240': '4 hours'}]
    return 200, {'maxProfiles': '10', 'maxDevicesInProfile': '20', 'maxCustomApps': '10',
                 'maxDevicesUsingVpn': '5', 'maxIndividualDeviceBlocks': '10', 'multipleDowntimes': True,
                 'categories': [], 'apps': [], 'pauseProfileDurationOptions': options,
                 'pauseDeviceDurationOptions': options}


@route('GET', r'/napi/' + APP + r'/config/scantool')
def scantool_config(req):
    # Signal ratings by RSSI (dBm): code 100 strong, 200 fair, 300 weak.
    table = [{'code': 100, 'range': {'min': -60, 'max': 0}}, {'code': 200, 'range': {'min': -75, 'max': -61}},
             {'code': 300, 'range': {'min': -100, 'max': -76}}]
    return 200, {'suggestConfig': {'steps': []}, 'rssiConfig': {'lookupTable': table}, 'extenderLookupTable': table}


@route('POST', r'/napi/' + APP + r'/tag/(?P<tag>[^/]+)(?:/(?P<slid>[^/]+))?')
def audit_tag(req):
    """A tag is kept under its name, the path's last segment; before it, once the app knows it, the
    gateway's serial."""
    serial, name = (req.match.group('tag'), req.match.group('slid')) if req.match.group('slid') else (None, req.match.group('tag'))
    home()['audit'].append(dict(req.json(), tag=name, serial=serial))
    return 200, ''


@api('POST', A + r'/diagnostics/feedback')
def feedback(req):
    home()['feedback'].append(req.json())
    return 200, ''


@api('*', A + r'/diagnostics/' + SN + r'/scantool/results')
def scantool_results(req):
    h = home()
    if req.method == 'POST':
        h['scans'].append(req.json())
        return 200, 'saved'
    return (200, h['scans'][-1]) if h['scans'] else (200, '')


@api('GET', A + r'/currentEvents')
def current_events(req):
    return 200, {'rgRestoreEvent': bool(home().get('rg_restore_event'))}


@api('POST', A + r'/notification/rgRestoreEvent/delete')
def restore_event_delete(req):
    home()['rg_restore_event'] = False
    return 200, ''


# ---------------------------------------------------------------- network and device state

def turn_body():
    h = home()
    iot = {k: v for k, v in settle(h['iot']).items() if k != 'tandcAccepted'}
    return {'status': {'type': h['status'], 'iotSecurityStatus': iot, 'lastInform': str(now_ms())},
            'networks': h['networks'], 'timezone': h['timezone']}


@route('GET', AO + r'/pokerFace/' + SN + r'/turn')
def turn(req):
    REQUEST.sn = req.match.group('sn')
    if req.path.startswith('/api/') and not session_ok(req):
        return error(403, '403', 'Session expired')
    if not known_serial(req.match.group('sn')):
        return error(404, '404', 'Unknown gateway')
    return 200, turn_body()


def pause_end(on, minutes):
    """When a pause for the minutes asked (?duration=) ends, in ms; none for a pause with no duration."""
    return now_ms() + int(minutes) * 60000 if on and (minutes or '').isdigit() and int(minutes) else None


def pause_over(x):
    """A device or profile as it is now: a pause past its end is over."""
    if x.get('status') == 'Paused' and x.get('pausedUntil') and now_ms() >= x['pausedUntil']:
        x.update(status='Active', pauseDuration=None, pausedUntil=None)
    return x


NEW_DAYS = 7  # a device first seen within this many days is new (the Devices list's New badge)


def device_now(d):
    """A device as the gateway reports it now: a pause past its end is over, the last 24 hours'
    usage is the device's hourly rate over the hours it was online and not paused, and it is new
    while its first join is under NEW_DAYS old."""
    pause_over(d)
    hours = 24 if d['online'] and d['status'] == 'Active' else 0
    mb = d.get('mbPerHour', 0) * hours
    return dict(d, dataUsage24hRaw=mb * 1048576, dataUsage24h='%d MB' % mb, isNew=now_ms() - d['firstSeen'] < NEW_DAYS * DAY)


@api('GET', PF + r'/river')
def river(req):
    h = home()
    scans_over()
    return 200, {'alerts': [], 'devices': [device_now(d) for d in h['devices']], 'mobilityDevices': [],
                 'profiles': [pause_over(p) for p in h['profiles']], 'voip': h.get('voip', [])}


@route('POST', r'/standin/voip')
def standin_voip(req):
    """The home phone lines the account has (the app can't add any): {lines: [{ctn, name, location,
    lineStatus, callState}]}, a line given as its number alone being up; the gateway then reports them,
    and the app reads and renames them."""
    h = home()
    h['voip'] = [dict({'name': '', 'location': '', 'lineStatus': 'UP', 'callState': 'IDLE', 'hookStatus': 'ON'},
                      **(l if isinstance(l, dict) else {'ctn': l})) for l in req.json().get('lines', [])]
    rg = h['account']['rgInfo'][0]
    rg['voipLines'], rg['hasVOIP'] = [{'ctn': l['ctn']} for l in h['voip']], bool(h['voip'])
    return 200, {'voip': h['voip']}


@api('GET', PF + r'/devices')
def devices_map(req):
    return 200, {d['macId']: {'attributes': attrs({'name': d['name'], 'type': d['type'], 'online': d['online']})}
                 for d in home()['devices']}


def report_card():
    """The monthly report card: the plan's speeds and, once the gateway ran one, its last speed test (Mbps)."""
    h = home()
    tier = h['account']['rgInfo'][0]['speedTier']
    extras = {'planDownload': str(int(tier['downloadSpeedRange']['max']) // 1000),
              'planUpload': str(int(tier['uploadSpeedRange']['max']) // 1000)}
    last = next((t for t in h['speed_history'] if t.get('rgSpeedTest')), None)
    if last:
        extras.update(actualDownload=str(int(float(last['downloadSpeed']) / 1000)),
                      actualUpload=str(int(float(last['uploadSpeed']) / 1000)))
    message = 'Your plan: %s Mbps down, %s Mbps up.' % (extras['planDownload'], extras['planUpload'])
    if last:
        message += ' Last speed test: %s Mbps down.' % extras['actualDownload']
    return {'id': 'report', 'type': 'OTHER', 'cardId': 'REPORT_CARD', 'header': 'Your monthly report',
            'message': message, 'expandCta': 'See your report', 'realIndex': 0, 'imageUrl': HERE + '/images/report_card.png', 'version': '1',
            'config': {'extras': extras}}


@route('GET', r'/images/(?P<name>[\w-]+\.png)')
def card_image(req):
    """The cards' art: a plain placeholder image each, in stubs/server/images."""
    path = os.path.join(os.path.dirname(__file__), 'images', req.match.group('name'))
    if not os.path.exists(path):
        return 404, ''
    with open(path, 'rb') as f:
        return 200, f.read(), {'Content-Type': 'image/png'}


def coverage_card():
    """The Wi-Fi coverage card, while a Wi-Fi device online reaches the gateway with a weak signal (RSSI -76 or less),
    with the gateway's features (its AR route with arViewer) and, while the account is offered the extended Wi-Fi
    service (an EWCS_ORDER card published) and holds none yet, that offer behind its "Boost coverage" link."""
    h = home()
    weak = [d for d in h['devices'] if d['online'] and d['frequency'] and not d['isRG'] and d['rssi'] <= -76]
    rg = h['account']['rgInfo'][0]
    held = (rg.get('mrcStatus') or '').lower() in ('pending', 'active')
    offer = None if held else next((c for c in h.get('cards', []) if c.get('cardId') == 'EWCS_ORDER'), None)
    extras = {'rgFeatures': rg['features'], 'boostYourCoverageNow': 'true' if offer else 'false'}
    if offer:
        extras['EWCS_ORDER'] = offer
    return [{'id': 'coverage', 'type': 'OTHER', 'cardId': 'WIFI_COVERAGE', 'header': 'Check your Wi-Fi coverage',
             'realIndex': 1, 'imageUrl': HERE + '/images/wifi_coverage.png', 'version': '1',
             'config': {'extras': extras}}] if weak else []


@route('POST', r'/standin/signal')
def standin_signal(req):
    """A device's signal as the gateway measures it ({mac, rssi}), which the app can't set."""
    d = find_device(req.json().get('mac'))
    if d is None:
        return error(404, '404', 'Unknown device')
    d['rssi'] = int(req.json()['rssi'])
    return 200, d


SHORTCUTS = ['Manage devices', 'Speed test', 'Wi-Fi signal strength', 'Manage Wi-Fi', 'Profiles', 'VPN',
             'Security exceptions', 'Virtual Assistant', 'App preferences', 'Security dashboard',
             'Wi-Fi channel scan', 'Restart Wi-Fi']


def shortcuts_card():
    """The shortcuts the user saved (POST dashboard), else the first four."""
    return {'id': 'shortcut', 'type': 'OTHER', 'cardId': 'SHORTCUT', 'category': 'FILLER', 'header': 'Shortcuts',
            'message': 'Reach what you use most in one tap.', 'imageUrl': HERE + '/images/report_card.png',
            'version': '1', 'config': {'extras': {'completeList': SHORTCUTS, 'defaultList': SHORTCUTS[:4],
                                                  'customList': home()['shortcuts']}}}


def screen(header, message, cta='Done', **extra):
    return dict(header=header, message=message, cta=cta, ctaAction='CLOSE', **extra)


def restore_card(event):
    """While a restore event is pending: the settings kept from the swapped gateway, to restore."""
    sn = home()['serial']
    lists = [{'items': [{'header': 'Wi-Fi name', 'message': event['ssid']}]}]
    if event.get('profiles'):
        lists.append({'header': 'Profiles', 'items': [{'header': p, 'message': 'Profile'} for p in event['profiles']]})
    if event.get('blocked'):
        lists.append({'header': 'Blocked devices', 'message': '%d blocked devices' % len(event['blocked'])})
    polling = screen('Restoring your settings', 'This takes a few minutes.', icon='PROGRESS_BAR', pollingPeriod=5,
                     pollingUrl='/api/25254/pokerFace/%s/activityStatus/RESTORE_SETTINGS' % sn)
    return {'id': 'restore', 'type': 'OTHER', 'cardId': 'RESTORE_SETTINGS', 'category': 'FIXIT',
            'header': 'Restore your settings', 'message': 'Bring your settings over to your new gateway.',
            'imageUrl': HERE + '/images/report_card.png', 'version': '1', 'dismissCta': 'Use default settings',
            'expandedCard': {'header': 'Restore your settings', 'subHeader': 'These settings were on your old gateway.',
                             'lists': lists},
            'cta': {'type': 'FIXIT', 'action': 'API', 'label': 'Restore now', 'maxRetry': 2, 'loadingScreen': polling,
                    'successScreen': screen('Your settings are restored', 'Your devices reconnect on their own.'),
                    'errorScreen': screen('Some settings were not restored', 'Try again later.', 'Close'),
                    'errorScreen1': screen("Your Wi-Fi settings couldn't be restored", 'Set them in Manage Wi-Fi.', 'Close')}}


def feed():
    """The For You feed: the report card, the cards that the home's state gives and the cards published
    to the stand-in (POST /standin/cards), each with its place in the feed."""
    h = home()
    cards = [report_card(), shortcuts_card()]
    if h.get('rg_restore_event'):
        cards.append(restore_card(h['rg_restore_event']))
    cards += install_cards() + coverage_card() + backup_offer_card() + return_cards() + appointment_cards() + split_ssid_card()
    cards += h.setdefault('cards', []) + security_offer_card()
    return [dict(c, realIndex=i, index=i) for i, c in enumerate(cards)]


def split_ssid_card():
    """While the home's bands have different Wi-Fi names: the card that combines them into one."""
    if len({(n['ssid'], n['passphrase']) for n in home()['networks'].values() if not n['guest']}) < 2:
        return []
    return [{'type': 'SINGLE_CTA', 'cardId': 'SPLIT_SSID', 'category': 'FIXIT', 'header': 'Your Wi-Fi has two names',
             'message': 'Combine them into one name.', 'imageUrl': HERE + '/images/report_card.png', 'version': '1',
             'expandCta': 'Learn more', 'cta': {'type': 'FIXIT', 'action': 'API', 'label': 'Choose a name', 'placement': 'bottom',
                                                'loadingScreen': {'header': 'Combining your Wi-Fi names', 'message': 'A moment'},
                                                'successScreen': screen('Your Wi-Fi has one name', 'Your devices use it on every band.'),
                                                'errorScreen': screen('Your Wi-Fi names were not combined', 'Try again later.', 'Close')}}]


@route('POST', r'/standin/networks')
def standin_networks(req):
    """What the gateway holds of its Wi-Fi networks by id, as set at the gateway itself, e.g. {"5": {"ssid": "HomeNet-5G"}}."""
    nets = home()['networks']
    for i, n in req.json().items():
        nets[i].update(n)
    return 200, nets


def return_cards():
    """Once the extender service is cancelled, its extenders are to go back: the return card lists them, and the
    selection card lets the user choose the boxes to send now."""
    serials = home().get('to_return') or []
    if not serials:
        return []
    lists = [{'type': 'ICON', 'header': 'Your extenders', 'items': [{'header': 'Extenders', 'message': '\n'.join(serials), 'icon': 'EXTENDER'}]}]
    extras = {'accountNumber': home()['account']['rgInfo'][0]['ban']}
    return [{'type': 'OTHER', 'cardId': 'RETURN_EQUIPMENT_RMA', 'header': 'Return your equipment', 'version': '1',
             'message': 'Send back the extenders of the cancelled service.', 'config': {'extras': extras},
             'expandedCard': {'header': 'Return your equipment', 'subHeader': 'Send them back.', 'lists': lists}},
            {'type': 'OTHER', 'cardId': 'RETURN_EQUIPMENT_SELECTION', 'header': 'Choose what to return', 'version': '1',
             'message': 'Pick the extenders to send back.', 'config': {'extras': extras},
             'expandedCard': {'header': 'Choose what to return', 'subHeader': 'Pick the extenders.', 'lists': lists}}]


@route('POST', r'/standin/appointment')
def standin_appointment(req):
    """A technician visit the service has booked for the home: {"type": "Repair"|"install", "requestedDate":
    "yyyy-MM-dd", "requestedStartTime": "HH:mm:ss", "requestedEndTime", "caseId", "workOrderId"}; {} clears it."""
    body = req.json()
    home()['appointment'] = req.text() if body else None
    home()['work_order'] = body.get('workOrderId', 'WO-1')
    home()['appointment_kind'] = body.get('type', 'Repair'), body.get('caseId')
    return 200, {'appointment': body}


def appointment_cards():
    """The booked visit's card, with the date and window it holds now (as booked or as last rescheduled)."""
    h = home()
    try:
        a = json.loads(h.get('appointment') or 'null')
    except ValueError:
        a = None
    if not a:
        return []
    kind, case = h.get('appointment_kind') or ('Repair', None)
    window = '%s - %s' % (a.get('requestedStartTime', '')[:5], a.get('requestedEndTime', '')[:5])
    return [{'type': 'OTHER', 'cardId': 'APPOINTMENT', 'header': 'Your technician visit', 'version': '1',
             'message': 'On %s, %s' % (a.get('requestedDate'), window), 'cta': {'label': 'Manage'},
             'config': {'extras': {'type': kind, 'caseId': case, 'orderNumber': case, 'dispatchWorkId': h.get('work_order'), 'serviceDate': a.get('requestedDate'), 'serviceWindow': window,
                                   'firstName': h['account']['firstName'], 'lastName': h['account']['lastName'], 'emailId': h['account']['email'],
                                   'canReschedule': True, 'workOrderId': h.get('work_order'),
                                   'address': '{addressLine1}, {city}, {state} {zipCode}'.format(**h['account']['rgInfo'][0]['serviceAddress'])}}}] + ([
        {'type': 'SINGLE_CTA', 'cardId': 'TECH_TRACKER', 'header': 'Your technician is on the way', 'version': '1',
         'message': 'Arriving today, %s' % window, 'imageUrl': HERE + '/images/report_card.png',
         'cta': {'action': 'EXTERNAL_URL_WEBVIEW', 'label': 'Track your technician'},
         'config': {'extras': {'workDispatchID': h.get('work_order'), 'refreshTimer': 60}}}]  # a visit today is dispatched
        if a.get('requestedDate') == time.strftime('%Y-%m-%d') else [])


def security_offer_card():
    """The Internet Security offer, while the account's basic security is off (any account may order basic)."""
    if home()['iot']['enabled']:
        return []
    return [{'id': 'security', 'type': 'OTHER', 'cardId': 'RG_SECURITY_OFFER', 'header': 'Internet Security',
             'message': 'Protect the devices on your network', 'expandCta': 'Learn more', 'realIndex': 1,
             'imageUrl': HERE + '/images/report_card.png', 'version': '1'}]


@api('GET', PF + r'/theFlop')
def the_flop(req):
    hw = [d for d in home()['devices'] if d['isRG'] or d['type'] == EXTENDER]
    online = sum(1 for d in hw if d['online'])
    joined = [d['serialNo'] for d in hw if d['type'] == EXTENDER]
    return 200, {'forYouCards': feed(), 'iotSecurityStatus': settle(home()['iot']),
                 'wifiHardware': {'totalCount': len(hw), 'onlineCount': online, 'offlineCount': len(hw) - online,
                                  'extenderReconnecting': False,
                                  'extenderSerials': joined + [sn for sn in shipped_boxes() if sn.lower() not in map(str.lower, joined)]}}


@route('POST', r'/standin/cards')
def standin_cards(req):
    """Publishes a card to the For You feed, as the service does when its rules pick one for the home
    (an offer, an alert, an outage, a fix-it card); {"clear": true} takes the published ones away."""
    body = req.json()
    h = home()
    h['cards'] = [] if body.get('clear') else h.setdefault('cards', []) + [body]
    return 200, {'cards': len(h['cards'])}


@route('POST', r'/standin/restore')
def standin_restore(req):
    """A restore event after a gateway swap: the settings the old gateway held ({"ssid", "passphrase",
    "profiles", "blocked"}), which the new gateway can take over; {} ends the event."""
    home()['rg_restore_event'] = req.json() or False
    return 200, {'rgRestoreEvent': bool(home()['rg_restore_event'])}


def restore_wifi(event):
    if not 8 <= len(event.get('passphrase', '')) <= 63:
        return False
    for n in home()['networks'].values():
        if not n['guest']:
            n.update(ssid=event['ssid'], passphrase=event['passphrase'])
    return True


def restore_profiles(event):
    have = {p.get('name') for p in home()['profiles']}
    home()['profiles'] += [{'id': uuid.uuid4().hex[:8], 'status': 'Active', 'name': n} for n in event.get('profiles', []) if n not in have]
    return True


def restore_blocked(event):
    for mac in event.get('blocked', []):
        d = find_device(mac)
        if d:
            d['status'] = 'Blocked'
    return True


ACTIONS, OUTCOMES = {}, {}


def start_activity(kind, steps, done=None):
    """An activity of the gateway (a fix, a restore): steps [(name, action)] that run one at each
    status read; an action that can't be done ends the activity FAILED at its step. `done` runs once it
    is COMPLETE (a FAILED one leaves the home as it was, so its card can be tried again)."""
    ACTIONS[kind], OUTCOMES[kind] = [a for n, a in steps], done
    home().setdefault('activities', {})[kind] = {'steps': [[n, 'NOT_STARTED', 0, 0] for n, a in steps],
                                                 'started': now_ms(), 'status': 'IN_PROGRESS'}


@route('GET', r'/(?:api|oapi)/(?:\d+|YOUR_APP_ID)/pokerFace/(?:' + SN + r'/)?activityStatus/(?P<kind>\w+)')
def activity_status(req):
    """The status of the home's activity of that type, one step further at each read."""
    if req.path.startswith('/api/') and not session_ok(req):
        return error(403, '403', 'Session expired')
    if req.match.group('sn') is not None and not known_serial(req.match.group('sn')):
        return error(404, '404', 'Unknown gateway')
    kind = req.match.group('kind')
    if kind == '4971_PAIRING' and q(req, 'firstPoll') == 'true':
        start_activity(kind, [('Find the extender', lambda: any(d.get('cabled') and d.get('serialNo', '').lower() in card_serials()
                                                                for d in home()['devices']))])
    act = home().setdefault('activities', {}).get(kind)
    if not act:
        return error(404, '404', 'No %s activity' % kind)
    steps = act['steps']
    if act['status'] == 'IN_PROGRESS':
        i = next((i for i, s in enumerate(steps) if s[1] != 'COMPLETE'), None)
        if i is None:
            act['status'] = 'COMPLETE'
            if OUTCOMES.get(kind):
                OUTCOMES[kind]()
        elif steps[i][1] == 'NOT_STARTED':
            steps[i][1:3] = ['IN_PROGRESS', now_ms()]
        else:
            ok = ACTIONS[kind][i]()
            steps[i][1:4] = ['COMPLETE' if ok else 'FAILED', steps[i][2], now_ms()]
            act['status'] = 'IN_PROGRESS' if ok else 'FAILED'
    done = sum(1 for s in steps if s[1] in ('COMPLETE', 'FAILED'))
    return 200, {'ban': home()['account']['rgInfo'][0]['ban'], 'type': kind, 'status': act['status'],
                 'percentComplete': 100 if act['status'] == 'COMPLETE' else int(100 * done / (len(steps) + 1)),
                 'lastUpdateTs': now_ms(), 'extras': {'onlineExtenders': []},
                 'steps': [{'step': i + 1, 'name': n, 'status': st, 'startTime': t0, 'endTime': t1}
                           for i, (n, st, t0, t1) in enumerate(steps)]}


def shipped_boxes():
    """The extenders that the feed's install cards ship (their extras' extenderData): serial -> model."""
    return {sn: m for c in feed() for sn, m in ((((c.get('config') or {}).get('extras') or {}).get('extenderData') or {}).items())}


def card_serials():
    """The serials of the extenders that the feed's install cards ship, lower-cased."""
    return {sn.lower() for sn in shipped_boxes()}


def combine_networks():
    """One Wi-Fi name for both bands: the 5 GHz network takes the 2.4 GHz one's name and password."""
    nets = home()['networks']
    nets['5'].update(ssid=nets['1']['ssid'], passphrase=nets['1']['passphrase'])
    return True


@api('POST', PF + r'/forYouCard/(?P<card>[^/]+)')
def fix_it(req):
    """A card's fix: it changes the home (combine Wi-Fi names) or starts the activity its loading screen
    polls (a restore, a published card's fix); the card leaves the feed once the fix is done (a restore ends its
    event when COMPLETE; after FAILED the card stays to try again). The answer is the home's status."""
    h = home()
    card_id = req.match.group('card')
    card = next((c for c in feed() if c['cardId'] == card_id), None)
    if card is None:
        return error(404, '404', 'No card ' + card_id)
    if card_id == 'RESTORE_SETTINGS':
        event = h['rg_restore_event']
        start_activity(card_id, [('Restore Wi-Fi Settings', lambda: restore_wifi(event)),
                                 ('Restore Parental Controls', lambda: restore_profiles(event)),
                                 ('Restore Blocked Devices', lambda: restore_blocked(event))],
                       done=lambda: h.update(rg_restore_event=False))
    else:
        if card_id == 'SPLIT_SSID':
            combine_networks()
        drop = lambda: h.update(cards=[c for c in h.get('cards', []) if c.get('cardId') != card_id])
        polling = ((card.get('cta') or {}).get('loadingScreen') or {}).get('pollingUrl')
        if polling:
            start_activity(polling.rsplit('/', 1)[-1].split('?')[0],
                           [('Fix', lambda: h['status'] == 'ONLINE')], done=drop)
        else:
            drop()
    h.setdefault('fixed', []).append(card_id)
    return 200, turn_body()


@api('GET', A + r'/pokerFace/locations')
def locations(req):
    return 200, home()['locations']


@api('*', PF + r'/(?:pc/)?devices/(?P<mac>[^/]+)/prioritize')
def prioritize(req):
    h = home()
    mac = req.match.group('mac')
    d = find_device(mac)
    if d is None:
        return 404, {'code': 404, 'message': 'Unknown device'}
    if req.method == 'GET':
        return 200, ''
    on = text(req).lower() == 'true'
    if on and mac not in h['prioritized'] and len(h['prioritized']) < PRIORITY_LIMIT:
        h['prioritized'].append(mac)
    if not on and mac in h['prioritized']:
        h['prioritized'].remove(mac)
    for x in h['devices']:
        x['isPriority'] = x['macId'] in h['prioritized']
    return 200, {'prioritizedDevices': h['prioritized']}


DEVICE_FIELDS = {'name': 'name', 'type': 'type', 'locationName': 'location', 'hide': 'hide',
                 'ledMatrixAutoDim': 'ledMatrixAutoDim', 'ledMatrixSuspend': 'ledMatrixSuspend'}


@api('POST', PF + r'/devices/(?P<mac>[^/]+)/(?P<attr>[A-Za-z]+)')
def device_attribute(req):
    attr, value = req.match.group('attr'), text(req)
    if attr == 'reboot':
        d = find_device(req.match.group('mac'))
        if d:
            reboot(d)
        return (200, '') if d else error(404, '404', 'Unknown device')
    d = find_device(req.match.group('mac'))
    line = next((l for l in home().get('voip', []) if l['ctn'] == req.match.group('mac')), None)
    if line is not None and attr in ('name', 'location'):
        if not value:
            return error(400, '400', 'A line needs a ' + attr)
        line[attr] = value
        return 200, {'attributes': attrs({'name': line['name'], 'locationName': line['location']})}
    if d is None:
        return error(404, '404', 'Unknown device')
    if attr == 'locationCode' or attr == 'location':
        names = {k: v for loc in home()['locations'] for k, v in loc.items()}
        if attr == 'locationCode':
            d['locationId'], d['location'] = value, names.get(value, value)
        else:
            d['location'] = value
    elif attr in DEVICE_FIELDS:
        field = DEVICE_FIELDS[attr]
        d[field] = value.lower() == 'true' if isinstance(d.get(field), bool) else value
    else:
        return error(400, '400', 'Unknown attribute ' + attr)
    changed = {'name': d['name'], 'type': d['type'], 'locationCode': d['locationId'], 'locationName': d['location'],
               'hide': d['hide']}
    return 200, {'attributes': attrs(changed)}


@api('GET', PF + r'/devices/(?P<mac>[^/]+)/status')
def device_status(req):
    d = find_device(req.match.group('mac'))
    return 200, {'online': bool(d and d['online'])}


@api('GET', PF + r'/reboot')
def reboot_rg(req):
    reboot(next(d for d in home()['devices'] if d['isRG']))
    return 200, ''


@api('POST', PF + r'/pc/devices/(?P<mac>[^/]+)/(?P<what>pause|block)')
def pause_or_block(req):
    d = find_device(req.match.group('mac'))
    if d is None:
        return 404, {'code': 404, 'message': 'Unknown device'}
    on, minutes = text(req).lower() == 'true', q(req, 'duration')
    d['status'] = ('Paused' if req.match.group('what') == 'pause' else 'Blocked') if on else 'Active'
    d['pauseDuration'] = minutes if on else None
    d['pausedUntil'] = pause_end(on, minutes)
    return 200, ''


@api('POST', A + r'/mobility/(?P<ctn>[^/]+)/block')
def mobility_block(req):
    return 404, {'code': 404, 'message': 'No mobile line ' + req.match.group('ctn')}


def join_extender(mac=None, serial=None, model=None):
    """An extender that pairs joins the home's devices, online, under its MAC and serial, as its model (the one
    given, else its install card's for a shipped serial, else a 4971)."""
    h = home()
    for d in h['devices']:
        if (mac and d['macId'].lower() == mac.lower()) or (serial and d.get('serialNo', '').lower() == serial.lower()):
            return d
    key = hashlib.sha1((mac or serial).lower().encode()).hexdigest()
    mac = mac or '02:00:00:' + ':'.join(key[i:i + 2] for i in (0, 2, 4))
    serial = serial or 'EX' + key[:10].upper()
    n = sum(1 for d in h['devices'] if d['type'] == EXTENDER) + 1
    model = model or {sn.lower(): m for sn, m in shipped_boxes().items()}.get(serial.lower()) or '4971'
    d = device(mac, 'Extender %d' % n, EXTENDER, '5', -58, '127.0.0.1:8089', model=model,
               serialNo=serial, isAirTiesExtender=True, canBeBlocked=False)
    h['devices'].append(d)
    return d


@api('POST', PF + r'/devices/extender')
def extender_auto_connect(req):
    if not re.fullmatch(r'([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}', text(req)):
        return error(400, '400', 'No extender MAC')
    home()['pairing_extender'] = text(req)
    join_extender(mac=text(req))
    return 200, ''


@api('GET', A + r'/pokerFace/devices/pairPreCheck')
def pair_pre_check(req):
    """Pairing can start while the gateway is online."""
    return 200, 'true' if home()['status'] == 'ONLINE' else 'false'


WPS_WINDOW = 120000  # the gateway's WPS window stays open two minutes


@api('POST', PF + r'/wps/RemoteButtonPress')
def wps(req):
    """The gateway's WPS window opens: an extender that asks to pair within two minutes joins, and so does
    one standing by to answer the press (POST /standin/extender/wps)."""
    h = home()
    h['wps_pressed'] = now_ms()
    for box in h.pop('wps_waiting', []):
        join_extender(**box)
    return 200, ''


@route('POST', r'/standin/extender/wps')
def standin_extender_wps(req):
    """An extender in WPS mode ({"mac"} or {"serial"}, and its "model"): it answers the gateway's WPS press, joining at
    once while the window is open, else at the next press."""
    h, box = home(), {k: req.json().get(k) for k in ('mac', 'serial', 'model')}
    if now_ms() - h.get('wps_pressed', 0) < WPS_WINDOW:
        return 200, join_extender(**box)
    h.setdefault('wps_waiting', []).append(box)
    return 200, {'waiting': h['wps_waiting']}


@api('GET', PF + r'/extender/pairing')
def extender_pairing(req):
    serial, h = q(req, 'extenderSerial'), home()
    if serial and now_ms() - h.get('wps_pressed', 0) < WPS_WINDOW:
        join_extender(serial=serial)
    ext = [d for d in h['devices'] if d['type'] == EXTENDER and d.get('serialNo', '').lower() == (serial or '').lower()]
    return 200, {d['macId']: {'attributes': attrs({'name': d['name'], 'serialNo': d['serialNo'], 'macAddress': d['macId'],
                                                   'status': '1' if d['online'] else '0', 'online': d['online'],
                                                   'model': d['model']})} for d in ext}


@api('POST', PF + r'/extender/placement')
def extender_placement(req):
    """The spot is where the phone stands (the home's device at the request's clientIp): its signal as the
    gateway (its topology, keyed by MAC) and the extenders (their topology.txt lines) hear it."""
    files = req.json().get('topologyFiles') or []
    phone = next((d['macId'].lower() for d in home()['devices'] if d['ip'] == req.json().get('clientIp')), None)
    rssi = []
    for f in files:
        try:
            rssi += [int(v['attributes']['rssi']['value']) for m, v in json.loads(f).items() if m.lower() == phone]
        except ValueError:
            rssi += [int(m.group(2)) for m in re.finditer(r'mac=([0-9a-f:]+),.*?rssi=(-?\d+)', f.lower()) if m.group(1) == phone]
    if not rssi:
        return 200, {'result': 'ERROR', 'header': "We're having trouble scanning."}
    best = max(rssi)
    if best > -50:
        return 200, {'result': 'TOO_CLOSE', 'header': 'Too close to the extender', 'message': 'Move a little further away.'}
    if best < -75:
        return 200, {'result': 'TOO_FAR', 'header': 'Too far from the extender', 'message': 'Move a little closer.'}
    return 200, {'result': 'GOOD', 'header': 'This is a great spot for your extender'}


@route('GET', r'/rg/ATT/topology')
def rg_topology(req):
    return 200, {d['macId']: {'attributes': attrs({'frequencyBand': d['frequency'], 'rssi': d['rssi']})}
                 for d in home()['devices'] if d['frequency']}


@route('GET', r'/topology\.txt')
def extender_topology(req):
    return 200, '\n'.join('type=sta,mac=%s,band=%s,rssi=%d' % (d['macId'], d['frequency'], d['rssi'] - 5)
                          for d in home()['devices'] if d['frequency'] and d['type'] != EXTENDER)


# ---------------------------------------------------------------- Wi-Fi settings and guest Wi-Fi

def wifi_ids(spec):
    ids = [i for i in spec.split(',') if i in home()['networks']]
    return ids


@api('POST', PF + r'/networks/wifi/(?P<ids>[^/]+)/(?P<what>SSID|keyPassPhrase|Enable)?')
def wifi_change(req):
    ids = wifi_ids(req.match.group('ids'))
    if not ids:
        return error(404, '404', 'Unknown network')
    what, nets = req.match.group('what'), home()['networks']
    if what is None:
        body = req.json()
        ssid, key = body.get('ssid'), body.get('passphrase')
        if ssid is not None and not 1 <= len(ssid) <= 32:
            return error(400, '400.1', 'The network name must be 1 to 32 characters.')
        if key is not None and len(key) < 8:
            return error(400, '400.2', 'The password must be at least 8 characters.')
        for i in ids:
            if ssid is not None:
                nets[i]['ssid'] = ssid
            if key is not None:
                nets[i]['passphrase'] = key
    elif what == 'SSID':
        if not 1 <= len(text(req)) <= 32:
            return error(400, '400.1', 'The network name must be 1 to 32 characters.')
        for i in ids:
            nets[i]['ssid'] = text(req)
    elif what == 'keyPassPhrase':
        if len(text(req)) < 8:
            return error(400, '400.2', 'The password must be at least 8 characters.')
        for i in ids:
            nets[i]['passphrase'] = text(req)
            if q(req, 'alsoEnable') == 'true':
                nets[i]['enabled'] = True
    else:
        for i in ids:
            nets[i]['enabled'] = text(req).lower() in ('true', '1', 'enable', 'enabled')
    return 200, {'code': '200', 'message': 'Saved'}


@api('POST', PF + r'/networks/wifi/combined')
def wifi_combined(req):
    body, nets = req.json(), home()['networks']
    for i, n in nets.items():
        if not n['guest']:
            n['ssid'], n['passphrase'] = body.get('ssid', n['ssid']), body.get('passphrase', n['passphrase'])
        elif body.get('guest') is not None:
            n['enabled'] = str(body['guest']).lower() == 'true'
    return 200, turn_body()


DIRTY_WORDS = {'darn', 'dang', 'heck', 'crud'}


@api('POST', A + r'/pokerFace/isDirty')
def is_dirty(req):
    """'dirty' for a phrase holding a word of the stand-in's own small list, 'char' for markup or
    control characters, else 'false'."""
    phrase = req.text()
    if any(c in '<>\\' or ord(c) < 32 for c in phrase):
        return 200, 'char'
    words = ''.join(c if c.isalnum() else ' ' for c in phrase.lower()).split()
    return 200, 'dirty' if DIRTY_WORDS & set(words) else 'false'


@api('*', PF + r'/wifiOptimization/status')
def wifi_optimization(req):
    h = home()
    if req.method == 'POST':
        h['wifi_optimization'].update({k: v for k, v in req.json().items() if v is not None})
        return 200, ''
    return 200, h['wifi_optimization']


# ---------------------------------------------------------------- profiles and filters

def find_profile(pid):
    return next((p for p in home()['profiles'] if p['id'] == pid), None)


@api('GET', PF + r'/pc/profiles')
def profiles(req):
    return 200, [pause_over(p) for p in home()['profiles']]


@api('GET', PF + r'/pc/enable')
def pc_enable(req):
    home()['pc_enabled'] = True
    return 200, ''


@api('GET', PF + r'/profiles/enable')
def profiles_enable(req):
    home()['pc_enabled'] = True
    return 200, ''


@api('POST', PF + r'/pc/profile(?:/(?P<pid>[^/]+))?')
def profile_save(req):
    body, pid = req.json(), req.match.group('pid')
    if not (body.get('name') or '').strip():
        return error(400, '400', 'A profile needs a name')
    if pid is None:
        body.update(id=uuid.uuid4().hex[:8], status='Active')
        home()['profiles'].append(body)
        return 200, body
    p = find_profile(pid)
    if p is None:
        return error(404, '404', 'Unknown profile')
    p.update({k: v for k, v in body.items() if k not in ('id', 'status')})
    return 200, p


@api('GET', AO + r'/pokerFace/' + SN + r'/(?:pc/)?profile/(?P<pid>[^/]+)/delete')
def profile_delete(req):
    p = find_profile(req.match.group('pid'))
    if p is None:
        return error(404, '404', 'Unknown profile')
    home()['profiles'].remove(p)
    return 200, ''


@api('POST', PF + r'/pc/profile/(?P<pid>[^/]+)/pause')
def profile_pause(req):
    p = find_profile(req.match.group('pid'))
    if p is None:
        return error(404, '404', 'Unknown profile')
    on = text(req).lower() == 'true'
    p['status'], p['pausedUntil'] = 'Paused' if on else 'Active', pause_end(on, q(req, 'duration'))
    return 200, {'status': p['status']}


FILTERS = {'Kid': ['adult', 'gambling', 'social'], 'Teen': ['adult', 'gambling'], 'Employee': ['adult', 'games']}
CATEGORIES = {'Content': [('adult', 'Adult'), ('gambling', 'Gambling'), ('games', 'Games')],
              'Social': [('social', 'Social media')]}


def filters_for(profile_id):
    chosen = home()['profile_filters'].get(profile_id, {})
    out = []
    for name, blocked in FILTERS.items():
        blocked = (chosen.get('blockedCategories') or blocked) if chosen.get('name') == name else blocked
        cats = {head: [{'id': cid, 'name': label, 'description': label + ' sites', 'allowed': cid not in blocked}
                       for cid, label in items] for head, items in CATEGORIES.items()}
        out.append({'name': name, 'description': name + ' filter', 'categories': cats})
    return out


@api('GET', PF + r'/bd/profiles/(?P<pid>[^/]+)/filters')
def profile_filters(req):
    return 200, filters_for(req.match.group('pid'))


@api('POST', PF + r'/bd/profiles/(?P<pid>[^/]+)/filters')
def profile_filters_save(req):
    pid, body = req.match.group('pid'), req.json()
    home()['profile_filters'][pid] = body
    p = find_profile(pid)
    if p is not None:
        p['filterName'] = body.get('name')
    return 200, filters_for(pid)


@api('POST', PF + r'/bd/profiles/(?P<pid>[^/]+)/websiteRestrictions(?P<delete>/delete)?')
def website_restrictions(req):
    p = find_profile(req.match.group('pid'))
    if p is None:
        return error(404, '404', 'Unknown profile')
    body = req.json()
    sites = [w for w in p.setdefault('websiteRestrictions', []) if w['website'] != body.get('website')]
    if not req.match.group('delete'):
        sites.append({'website': body.get('website'), 'allowed': bool(body.get('allowed'))})
    p['websiteRestrictions'] = sites
    return 200, sites


@api('GET', PF + r'/bd/vpn/locations')
def vpn_locations(req):
    return 200, home()['vpn']


@api('POST', PF + r'/bd/vpn/location')
def vpn_location(req):
    name = req.json().get('name')
    if not any(v['name'] == name for v in home()['vpn']):
        return error(404, '404', 'Unknown location')
    for v in home()['vpn']:
        v['status'] = v['name'] == name
    for d in home()['devices']:
        if d['vpn_profile_id']:
            d['vpn_location'] = name
    return 200, ''


@api('POST', PF + r'/bd/vpn/devices/(?P<mac>[^/]+)/(?P<action>[^/]+)')
def vpn_device(req):
    d = find_device(req.match.group('mac'))
    if d is None:
        return error(404, '404', 'Unknown device')
    on = req.match.group('action').lower() in ('true', 'enable', 'on')
    d['vpn_location'] = next(v['name'] for v in home()['vpn'] if v['status']) if on else None
    d['vpn_profile_id'] = 'vpn-' + d['macId'].replace(':', '').lower() if on else None
    return 200, {'macId': d['macId'], 'attributes': attrs({'vpn_profile_id': d['vpn_profile_id'] or 'null',
                                                           'vpn_location': d['vpn_location'] or 'null'})}


# ---------------------------------------------------------------- speed test and usage

@api('GET', PF + r'/rgSpeedTest')
def rg_speed_test(req):
    """Each device's average and best download speed over the speed tests it posted, keyed by its
    MAC without colons in lower case."""
    per = {}
    for t in home()['speed_history']:
        if t.get('macAddress') and t.get('downloadSpeed') is not None:
            per.setdefault(t['macAddress'].replace(':', '').lower(), []).append(float(t['downloadSpeed']))
    return 200, {mac: {'avgSpeed': sum(v) / len(v), 'maxSpeed': max(v)} for mac, v in per.items()}


def busy():
    return sum(1 for d in home()['devices'] if d['online'] and d['status'] == 'Active')


def measured(kind):
    """The gateway's measured speed in kbps: its speed tier less a little for each device online."""
    tier = int(home()['account']['rgInfo'][0]['speedTier']['speed'])
    return float(tier - busy() * 1500 - (0 if kind == 'down' else 2000))


def latency():
    """The gateway's round trip in ms: 8 on an idle line, one more for each device online and active."""
    return str(8 + busy())


def expected(kind):
    """The speeds the plan promises (kbps), as the speed tier's range for that direction."""
    r = home()['account']['rgInfo'][0]['speedTier'][kind + 'SpeedRange']
    return {'min': r['min'], 'max': r['max']}


def rating(kbps):
    return 'GREEN' if kbps >= 250000 else 'YELLOW' if kbps >= 100000 else 'RED'


@api('GET', A + r'/speedTest/' + SN + r'/(?:downloadSpeed|speed)')
def download_speed(req):
    s = measured('down')
    return 200, {'downloadSpeed': s, 'downloadRating': rating(s), 'expectedPerformanceDownload': expected('download')}


@api('GET', A + r'/speedTest/' + SN + r'/uploadSpeed')
def upload_speed(req):
    down, up = float(q(req, 'downloadKbps', '0') or 0), measured('up')
    result = {'id': uuid.uuid4().hex[:8], 'rgSerial': home()['serial'], 'rgSpeedTest': True, 'latency': latency(),
              'expectedPerformanceDownload': expected('download'), 'expectedPerformanceUpload': expected('upload'),
              'downloadSpeed': down, 'uploadSpeed': up, 'dateTimeStamp': str(now_ms()),
              'downloadRating': rating(down), 'uploadRating': rating(up), 'rating': rating(min(down, up))}
    home()['speed_history'].insert(0, result)
    return 200, result


@api('*', A + r'/speedTest/' + SN + r'/history')
def speed_history(req):
    h = home()
    if req.method == 'POST':
        body = dict(req.json(), id=uuid.uuid4().hex[:8], rgSerial=h['serial'])
        body.setdefault('dateTimeStamp', str(now_ms()))
        h['speed_history'].insert(0, body)
        return 200, body
    hist = h['speed_history']
    return 200, hist[:1] if q(req, 'maxCount') == '1' else hist


HOUR = 3600000
# A device's share of an hour's traffic by the hour of the day (UTC): little at night, most in the evening.
HOUR_PROFILE = (3, 2, 1, 1, 1, 2, 4, 6, 7, 6, 5, 5, 6, 6, 5, 6, 8, 10, 12, 14, 15, 13, 9, 5)


def usage_devices():
    return [d for d in home()['devices'] if not d['isRG'] and d['type'] != EXTENDER]


def hour_bytes(d, hour):
    """Bytes a device moved in the hour starting at `hour` (ms): its own rate, from its MAC, times the
    hour's profile and a factor of the day; a device that is offline moved nothing since it was last connected."""
    if not d['online'] and hour >= d['lastConnectedTime']:
        return 0
    seed = int(hashlib.sha1(d['macId'].encode()).hexdigest()[:6], 16)
    day = 4 + (hour // DAY * 5 + seed) % 12
    return (20 + seed % 180) * HOUR_PROFILE[(hour // HOUR) % 24] * day * 10000


def usage_point(key, stamp, total, d=None):
    p = {'id': key, 'dateTimeStamp': stamp, 'actualValue': total, 'totalBytes': total}
    if d:
        p.update({'id': d['macId'], 'mac_id': d['macId'], 'label': d['name'], 'type': d['type']})
    return p


def scaled(points):
    """A chart's bars: `value` is a bar's height on the app's display scale, the largest bar 100."""
    top = max([p['actualValue'] for p in points] + [0])
    for p in points:
        p['value'] = -(-100 * p['actualValue'] // top) if top else 0
    return points


def per_device(hours, key, stamp):
    return {key: scaled([usage_point(key, stamp, sum(hour_bytes(d, h) for h in hours), d) for d in usage_devices()])}


def household(hours, key, stamp):
    return usage_point(key, stamp, sum(hour_bytes(d, h) for d in usage_devices() for h in hours))


@api('GET', PF + r'/usage')
def usage(req):
    """Hourly points for the days asked (24 hours for 0 or 1), the last 24 hours, the last 7 days,
    each for the household and per device, and the current hour per online device. The household lists run
    oldest first; the per-device lists of hours and days newest first, as the app steps back through them."""
    days = int(q(req, 'days', '0') or 0)
    current = now_ms() // HOUR * HOUR
    hours = [current - i * HOUR for i in range(max(days, 1) * 24 - 1, -1, -1)]
    day_hours = [[current - (d * 24 + i) * HOUR for i in range(23, -1, -1)] for d in range(6, -1, -1)]
    last24 = hours[-24:]
    return 200, {'168HRS_USAGE_DATA': scaled([household([h], str(h), h) for h in hours]),
                 '24HRS_USAGE_DATA': scaled([household([h], str(h), h) for h in last24]),
                 'HOURLY_PER_DEVICE_USAGE_DATA': [per_device([h], str(h), h) for h in reversed(hours)],
                 '7DAYS_USAGE_DATA': scaled([household(dh, str(dh[0]), dh[0]) for dh in day_hours]),
                 'DAILY_PER_DEVICE_USAGE_DATA': [per_device(dh, str(dh[0]), dh[0]) for dh in reversed(day_hours)],
                 'DEVICES_24HRS_USAGE_DATA': scaled([usage_point('', last24[0], sum(hour_bytes(d, h) for h in last24), d)
                                                     for d in usage_devices()]),
                 'DEVICE_7DAYS_USAGE_DATA': scaled([usage_point('', day_hours[0][0], sum(hour_bytes(d, h) for dh in day_hours
                                                                                          for h in dh), d) for d in usage_devices()]),
                 'NOW_USAGE_DATA': scaled([usage_point('', current, hour_bytes(d, current), d)
                                           for d in usage_devices() if d['online']])}


@api('GET', A + r'/account/internetDataUsage')
def data_usage(req):
    """This month's traffic so far, from the same hourly usage, against the plan's allowance (GB)."""
    import calendar
    t = time.gmtime()
    start = calendar.timegm((t.tm_year, t.tm_mon, 1, 0, 0, 0)) * 1000
    end = calendar.timegm((t.tm_year + t.tm_mon // 12, t.tm_mon % 12 + 1, 1, 0, 0, 0)) * 1000
    hours = range(start, now_ms() // HOUR * HOUR + 1, HOUR)
    total = sum(hour_bytes(d, h) for d in usage_devices() for h in hours)
    gb = lambda n: '%.1f GB' % (n / 1e9)
    allowance = 1024
    return 200, {'downstreamUsage': gb(total * 0.9), 'upstreamUsage': gb(total * 0.1), 'totalUsage': gb(total),
                 'monthlyAllowance': str(allowance), 'usagePercentage': int(total / 1e9 * 100 / allowance),
                 'billingStartDate': time.strftime('%Y-%m-%d', time.gmtime(start / 1000)),
                 'billingEndDate': time.strftime('%Y-%m-%d', time.gmtime(end / 1000 - 86400)),
                 'billingCycleDaysLeft': 'Ends in %d days' % ((end - now_ms()) // DAY + 1), 'isCurrent': True,
                 'noData': total == 0}


# ---------------------------------------------------------------- notifications and security

def find_note(nid):
    return next((n for n in home()['notifications'] if nid in (n['id'], n['msgId'])), None)


@api('GET', A + r'/bdn/' + SN + r'/notifications')
def notifications(req):
    scans_over()
    h = home()
    newer = any(n['summary']['timeStamp'] > h['last_message_center_access'] for n in h['notifications'])
    trusted = {e['id'] for e in h['exclusions']}
    for n in h['notifications']:
        if n['securityMsg']:
            n['details']['excluded'] = n['msgId'] in trusted
    return 200, {'newMessagesSinceLastAccess': newer, 'messageList': h['notifications']}


def add_message(mid, tag, header, body, icon, details, mac='', security=False):
    t = now_ms()
    details.update(header=header, timeStamp=t)
    home()['notifications'].insert(0, {
        'msgId': mid, 'id': mid, 'tagName': tag, 'macId': mac, 'bookmarked': False, 'securityMsg': security,
        'summary': {'timeStamp': t, 'status': 'NEW', 'icon': icon, 'messageItem': {'header': header, 'body': body}},
        'details': details})


@route('POST', r'/standin/security')
def standin_security(req):
    """An account that already holds Internet Security (and, with {"advanced": true}, Advanced), ordered before the run;
    {"eligibleForAdvanceSecurity": false} alone makes one that may order basic security only (no combo either)."""
    iot, body = home()['iot'], req.json()
    if 'eligibleForAdvanceSecurity' in body:
        eligible = bool(body.pop('eligibleForAdvanceSecurity'))
        iot.update(eligibleForAdvanceSecurity=eligible, eligibleForAdvSecurityCombo=eligible and not iot['advanceSecurity']['subscribed'])
        if not body:
            return 200, iot
    iot.update(subscribed=True, installed=True, enabled=True, installStartDate=now_ms() - DAY,
               installedDate=str(now_ms() - DAY), bdServiceStatus='up')
    if req.json().get('advanced'):
        iot['advanceSecurity'] = {'status': 'up', 'subscribed': True, 'subscriptionEnabledDate': str(now_ms() - DAY)}
        iot['eligibleForAdvSecurityCombo'] = False
    return 200, iot


@route('POST', r'/standin/threats')
def standin_threats(req):
    """Threats the gateway's security blocked, as the security service would report them: [{mac, type, url}];
    each one counts on the activity dashboard and becomes a security message that can trust its device."""
    h = home()
    for t in req.json():
        d = find_device(t['mac'])
        if d is None:
            return error(404, '404', 'Unknown device')
        tid = 'threat-%d' % (len(h['threats']) + 1)
        h['threats'].append(dict(t, id=tid, device=d['name'], timestamp=now_ms()))
        add_message(tid, 'securityThreat', '%s blocked' % t['type'], '%s on %s' % (t['url'], d['name']),
                    'SUMMARY_SHIELD_ALERT',
                    {'icon': 'DRILL_IN_SHIELD_ALERT', 'excluded': False,
                     'statusMessage': {'header': t['type'], 'message': t['url'], 'icon': 'DRILL_IN_STATUS_ALERT'},
                     'metaData': [{'header': 'Device', 'body': d['name']}, {'header': 'Site', 'body': t['url']}],
                     'cta': {'_id': 'TRUST', 'label': 'Trust this site', 'enabled': True, 'type': 'EXCLUSION', 'url': ''}},
                    mac=d['macId'], security=True)
    return 200, h['threats']


@api('POST', A + r'/bdn/' + SN + r'/notifications/(?P<nid>[^/]+)/(?P<action>read|bookmark|unbookmark|delete)')
def notification_action(req):
    n, action = find_note(req.match.group('nid')), req.match.group('action')
    if n is None:
        return error(404, '404', 'Unknown message')
    if action == 'read':
        n['summary']['status'] = 'READ'
    elif action == 'delete':
        home()['notifications'].remove(n)
    else:
        n['bookmarked'] = action == 'bookmark'
    return 200, ''


@api('POST', A + r'/notification/preferences')
def push_preferences(req):
    # a token-only registration (no categoryIds) keeps the categories and the on/off chosen before, and the other way round
    body = {k: v for k, v in req.json().items() if v is not None}
    if 'categoryIds' not in body:
        body.pop('enable', None)
    home()['push'] = dict(home()['push'] or {}, **body)
    return 200, ''


@api('GET', A + r'/bdn/config')
def security_key(req):
    return 200, {'lookoutApiKey': 'standin-' + home()['serial'].lower()}


SETTLE_MS = 3000  # an install, order or cancel runs this long before it reaches its end


def settle(iot):
    """Statuses run to their end: the basic install finishes, advanced security comes up or is gone."""
    if iot.get('installStartDate') and not iot['installed'] and now_ms() - iot['installStartDate'] >= SETTLE_MS:
        iot.update(installed=True, installedDate=str(now_ms()), bdServiceStatus='up')
    adv = iot['advanceSecurity']
    if adv.get('since') and now_ms() - adv['since'] >= SETTLE_MS:
        adv['status'] = {'initializing': 'up', 'destroying': 'destroyed'}.get(adv['status'], adv['status'])
    return iot


@api('GET', A + r'/bdn/' + SN)
def iot_status(req):
    return 200, settle(home()['iot'])


@api('*', A + r'/bdn/documents/tandc')
def iot_tandc(req):
    if req.method == 'POST':
        home()['iot']['tandcAccepted'] = True
        return 200, ''
    return 200, '<html><body><h1>Internet Security terms</h1><p>Terms of service.</p></body></html>'


@api('POST', A + r'/bdn/' + SN + r'/account/activate')
def iot_activate(req):
    iot = home()['iot']
    # the terms are accepted through either document route (the offer card's or the activation screen's)
    if not (iot['tandcAccepted'] or iot.get('advancedTandcAccepted')):
        return error(400, '400', 'Terms not accepted')
    basic_on(iot)
    return 200, ''


def basic_on(iot):
    if not iot['installed']:
        iot.update(subscribed=True, installed=False, enabled=True, installStartDate=now_ms(),
                   bdServiceStatus='initializing')
    iot['enabled'] = True


@api('POST', A + r'/bdn/' + SN + r'/enabled/(?P<on>true|false)')
def iot_enable(req):
    if not home()['iot']['subscribed']:
        return error(400, '400', 'Not subscribed')
    home()['iot']['enabled'] = req.match.group('on') == 'true'
    return 200, ''


@api('POST', PF + r'/iotSecurity/enabled/(?P<on>true|false)')
def advanced_enable(req):
    iot = settle(home()['iot'])
    if not iot['advanceSecurity']['subscribed']:
        return error(400, '400', 'Not subscribed')
    iot['advanceSecurity']['status'] = 'up' if req.match.group('on') == 'true' else 'destroyed'
    return 200, iot


@api('POST', A + r'/bdn/(?P<bdn>[^/]+)/documents/advanceSecurityTandC')
def advanced_tandc(req):
    home()['iot']['advancedTandcAccepted'] = True
    return 200, ''


@api('POST', A + r'/bdn/(?P<bdn>[^/]+)/account/(?P<plan>iotAndAdvanceSecurity|advanceSecurity)/activate')
def advanced_activate(req):
    iot = settle(home()['iot'])
    combo = req.match.group('plan') == 'iotAndAdvanceSecurity'
    if not iot.get('advancedTandcAccepted'):
        return error(400, '400', 'Terms not accepted')
    if not iot['eligibleForAdvSecurityCombo' if combo else 'eligibleForAdvanceSecurity']:
        return error(400, '400', 'Not eligible')
    if iot['advanceSecurity']['status'] == 'initializing':
        return error(400, '400', 'PENDING_ORDERS')
    if iot['advanceSecurity']['subscribed']:
        return error(400, '400', 'Already subscribed')
    if combo:
        basic_on(iot)
    elif not iot['enabled']:
        return error(400, '400', 'Basic security is off')
    iot['advanceSecurity'] = {'status': 'initializing', 'subscribed': True, 'since': now_ms(),
                              'subscriptionEnabledDate': str(now_ms())}
    iot['eligibleForAdvSecurityCombo'] = False
    return 200, ''


@api('POST', A + r'/bdn/' + SN + r'/account/advanceSecurity/remove')
def advanced_remove(req):
    iot = settle(home()['iot'])
    if not iot['advanceSecurity']['subscribed']:
        return error(400, '400', 'Not subscribed')
    iot['advanceSecurity'] = {'status': 'destroying', 'subscribed': False, 'since': now_ms()}
    iot['advancedTandcAccepted'] = False  # a new order needs the terms again
    return 200, iot


@api('GET', A + r'/bdn/(?P<bdn>[^/]+)/advanceSecurity/dashboard')
def security_dashboard(req):
    threats = home()['threats']
    kinds = sorted({t['type'] for t in threats})
    per = [{'type': k, 'count': sum(1 for t in threats if t['type'] == k)} for k in kinds]
    for p in per:
        p.update(percentage=str(round(100 * p['count'] / len(threats))), message='%d blocked' % p['count'])
    return 200, {'showSecurityThreatTypeGraph': bool(threats), 'securityThreats': per, 'totalSecurityThreatTypes': len(per),
                 'totalSecurityThreatCount': len(threats), 'securityInstalledDate': home()['iot'].get('installStartDate', 0)}


@api('GET', A + r'/bdn/' + SN + r'/exclusions')
def exclusions(req):
    return 200, home()['exclusions']


@api('POST', A + r'/bdn/' + SN + r'/exclusions/(?P<mid>[^/]+)(?P<delete>/delete)?')
def exclusion_change(req):
    """Trusting a security message's site on its device (the path holds the message id), or removing that trust."""
    h, mid = home(), req.match.group('mid')
    h['exclusions'] = [e for e in h['exclusions'] if e['id'] != mid]
    if not req.match.group('delete'):
        t = next((t for t in h['threats'] if t['id'] == mid), None)
        if t is None:
            return error(404, '404', 'Unknown message')
        h['exclusions'].append({'id': mid, 'deviceName': t['device'], 'label': t['type'], 'url': t['url'],
                                'timestamp': now_ms()})
    return 200, h['exclusions']


SCAN_MILLIS = 3000


@api('POST', A + r'/bdn/' + SN + r'/devices/(?P<guid>[^/]+)/scan')
def security_scan(req):
    """A device scan runs for SCAN_MILLIS; once over, a security message for the device tells the result
    (see scans_over)."""
    d = find_device(req.match.group('guid'))
    if d is None:
        return error(404, '404', 'Unknown device')
    d.update(securityStatus='Scanning Device', scanEnds=now_ms() + SCAN_MILLIS)
    return 200, ''


def scans_over():
    """A scan that has run its time ends with what the gateway's security holds of the device: the threats
    published for it (POST /standin/threats) and not trusted since, else none ('Secure')."""
    h = home()
    trusted = {e['id'] for e in h['exclusions']}
    for d in h['devices']:
        if d.get('scanEnds') and now_ms() >= d['scanEnds']:
            d.pop('scanEnds')
            found = [t for t in h['threats'] if t['mac'].lower() == d['macId'].lower() and t['id'] not in trusted]
            d['securityStatus'] = 'Threats found' if found else 'Secure'
            body = '%s found on %s.' % ({0: 'No threats were', 1: '1 threat was'}.get(len(found), '%d threats were' % len(found)), d['name'])
            add_message('scan-' + uuid.uuid4().hex[:8], 'deviceSecurityScan', 'Device scan complete', body, 'security',
                        {'metaData': [{'header': d['name'], 'body': body}] +
                                     [{'header': t['type'], 'body': t['url']} for t in found]}, mac=d['macId'], security=True)


@api('GET', A + r'/account/accountIdIdentity/accountId')
def hashed_ban(req):
    ban = home()['account']['rgInfo'][0]['ban']
    return 200, {'accountId': hashlib.sha256(ban.encode()).hexdigest().upper()}


@api('POST', A + r'/bdn/identityManagementEvents')
def breach_events(req):
    """The breaches the app found through the security SDK become messages in the notification center."""
    events = req.json() if req.body else []
    known = {n['msgId'] for n in home()['notifications']}
    for e in events:
        home().setdefault('breaches', []).append(e)
        if 'breach-' + e['id'] in known:
            continue
        leaked = [{'header': i.get('type', ''), 'body': ', '.join(d.get('value', '') for d in i.get('data') or [])}
                  for i in e.get('breachInfo') or []]
        add_message('breach-' + e['id'], 'identityBreach', 'Your data was found in a breach',
                    'Breach at %s' % e.get('source', ''), 'SUMMARY_SHIELD_ALERT',
                    {'icon': 'DRILL_IN_SHIELD_ALERT', 'metaData': [{'header': 'Site', 'body': e.get('source', '')},
                                                                   {'header': 'Breach date', 'body': e.get('breachDate', '')}] + leaked})
    return 200, events


# ---------------------------------------------------------------- virtual assistant

@api('POST', PF.replace('pokerFace', 'bot') + r'/help/search')
def help_search(req):
    word = text(req)
    links = [{'name': 'Set up your %s' % word, 'url': HERE + '/web/help?q=' + word}] if word else []
    return 200, {'articles': {'title': 'Articles', 'description': 'Help for "%s"' % word, 'links': links}}


@api('GET', A + r'/bot/asr/accessToken')
def asr_token(req):
    return 200, {'accessToken': uuid.uuid4().hex, 'expiresIn': 3600, 'smartyStreetsKey': ADDRESS_KEY}


# ---------------------------------------------------------------- address suggestions (the address field's SDK)

ADDRESS_KEY = 'standin-address-key'
OTHER_ADDRESSES = [('10 Main St', 'Springfield', 'IL', '62701'), ('12 Main St', 'Springfield', 'IL', '62701'),
                   ('100 Oak Ave', 'Springfield', 'IL', '62704'), ('25 Elm St', 'Chatham', 'IL', '62629')]


@route('GET', r'/us-autocomplete-pro/lookup')
def address_lookup(req):
    """The address service's autocomplete: the addresses it holds (the account's service addresses and a few
    more) whose line starts with the text searched, for the key that the access-token call handed out."""
    if q(req, 'key') != ADDRESS_KEY:
        return 401, ''
    search, most = (q(req, 'search') or '').lower(), int(q(req, 'max_results') or 10)
    held = [(a['addressLine1'], a['city'], a['state'], a['zipCode']) for a in
            (rg['serviceAddress'] for rg in account_home()['account']['rgInfo'])] + OTHER_ADDRESSES
    found = [a for a in dict.fromkeys(held) if ' '.join(a).lower().startswith(search)][:most]
    return 200, {'suggestions': [{'street_line': s, 'secondary': '', 'city': c, 'state': st, 'zipcode': z, 'entries': 0}
                                 for s, c, st, z in found]}


# ---------------------------------------------------------------- install, orders and account extras

ORDER_DEFAULTS = {'cardId': '320_NEW_BOX_INSTALL', 'rgModel': 'BGW320-500', 'flowType': 'BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX',
                  'serial': 'M01GW2NB000001', 'serialOnRecord': False, 'csiKit': 'NO_VOIP', 'registered': True,
                  'isSwapOrder': False, 'sfpInstalled': True, 'iONTActivationRequired': False}


@route('POST', r'/standin/orders')
def standin_orders(req):
    """An install order the service holds for the account (a new gateway or AllFi hub to set up, or an
    assisted install): its card id, model, flow, the serial of the box shipped, whether that serial is on
    the order's record, and whether a guest installing it has registered (see ORDER_DEFAULTS)."""
    order = dict(ORDER_DEFAULTS, **req.json(), number='ORD-%d' % (len(home()['install_orders']) + 1), status='SHIPPED',
                 authChecked=False, wbb=None)
    home()['install_orders'].append(order)
    return 200, order


def find_order(serial):
    return next((o for o in home()['install_orders'] if serial and o['serial'] == serial), None)


def order_extras(o):
    """The order details that the app reads from the install card's config extras and from customerOrders."""
    return {'cardId': o['cardId'], 'rgModel': o['rgModel'], 'flowType': o['flowType'], 'csiKit': o['csiKit'],
            'rgSerialList': [o['serial']] if o['serialOnRecord'] else [], 'isSwapOrder': o['isSwapOrder'],
            'sfpInstalled': o['sfpInstalled'], 'iONTActivationRequired': o['iONTActivationRequired'],
            'orderNumber': o['number'], 'accountNumber': home()['account']['rgInfo'][0]['ban'],
            'serviceDate': time.strftime('%a %B %d, %Y', time.gmtime(time.time() - 86400)), 'status': o['status']}


def install_cards():
    return [{'id': o['number'], 'type': 'OTHER', 'cardId': o['cardId'], 'header': 'Set up your new gateway',
             'message': 'Your %s has arrived. Let\'s set it up.' % o['rgModel'], 'version': '1',
             'config': {'extras': order_extras(o)}} for o in home()['install_orders'] if o['status'] != 'INSTALLED']


def guest_auth(req):
    """A guest (not signed in) authenticates with the serial of the box to install: only one on an order."""
    h = home()
    serial = text(req) or h['guest_sessions'].get(req.headers.get('state'))
    o = find_order(serial)
    if o is None:
        return error(403, '403.804', 'No order for this gateway')
    state = uuid.uuid4().hex
    h['sessions'][state] = now_ms()
    h['guest_sessions'][state] = serial
    rg = {'ban': h['account']['rgInfo'][0]['ban'], 'model': o['rgModel'], 'serialNum': serial, 'defaultRG': True,
          'newUserRegURL': HERE + '/web/newUser?order=' + o['number']}
    return 200, {'state': state, 'guestMode': True, 'registered': o['registered'], 'timeToLive': '1800', 'rgInfo': [rg]}


@route('POST', AO + r'/pokerFace/authCheck')
def auth_check(req):
    """The gateway with this serial came up on the account: the home's own or an order's box."""
    o = find_order(text(req))
    if o and not o['authChecked']:
        o['authChecked'] = True
        take_over(o)
        # the new box sets itself up (its firmware), which the install polls as its activity
        start_activity('RG_SWAP' if o['isSwapOrder'] else 'NEW_INSTALL', [('Firmware Upgrade', lambda: True)])
    return 200, 'true' if o or text(req) == home()['serial'] else 'false'


@route('POST', AO + r'/pokerFace/checkStatus')
def check_status(req):
    """Whether the gateway is up: the ONT/gateway serial the app sends must be the home's."""
    return 200, 'true' if home()['serial'] in req.text() else 'false'


@route('POST', AO + r'/pokerFace/activate')
def activate(req):
    body = req.json()
    o = find_order(body.get('rgSerial')) or next((x for x in home()['install_orders'] if x['rgModel'] == body.get('rgModel')
                                                  and not body.get('rgSerial')), None)
    if o is None:
        return error(500, '500', 'No order for this gateway')
    o['status'] = 'ACTIVATED'
    return 200, {'code': '200', 'message': 'RG Activation Successful', 'rgSerial': o['serial']}


def take_over(o):
    """The order's box came up on the account: it is the home's gateway from now on."""
    h = home()
    if h['serial'] != o['serial']:
        h.setdefault('former_serials', []).append(h['serial'])
    h['serial'] = o['serial']
    h['account']['rgInfo'][0].update(serialNum=o['serial'], model=o['rgModel'], activated=True)
    for d in h['devices']:
        if d['isRG']:
            d.update(serialNo=o['serial'], model=o['rgModel'])


@route('POST', AO + r'/pokerFace/qos')
def qos(req):
    """The line's quality once the gateway is up: good for the home's gateway or an order's box that came
    up; that box then is the home's gateway and its order is installed."""
    h, o = home(), find_order(text(req))
    if o and o['authChecked']:
        o['status'] = 'INSTALLED'
    elif text(req) != h['serial']:
        return 200, 'false'
    h['qos'] = text(req)
    return 200, 'true'


SIGNAL_SHARE = {'GREEN': 1.0, 'YELLOW': 0.4, 'RED': 0.05}  # of the plan's top speeds that a placement's signal carries


def signal_speeds(signal):
    """The signal test's download and upload in kbps, as the app reads them: the plan's top speeds times the
    placement's share."""
    tier = home()['account']['rgInfo'][0]['speedTier']
    share = SIGNAL_SHARE.get(signal, 0.0)
    return (share * int(tier['downloadSpeedRange']['max']), share * int(tier['uploadSpeedRange']['max']))


@route('POST', AO + r'/wbb/gateway/installation/(?P<step>beginInstall|continueInstall)')
def wbb_install(req):
    """A fixed-wireless hub's install, run as a state machine on its order: placement, boot, a signal test
    whose result is the order's signal for this placement (`signals`, one per placement tried, the last
    repeating), then activation once the result is green or the user continues past yellow. A swap order's hub
    comes up only when the user powers it (POST /standin/hub/powered); until then the account keeps the old hub."""
    h = home()
    o = find_order(h['guest_sessions'].get(req.headers.get('state'))) or next(
        (x for x in h['install_orders'] if x['status'] != 'INSTALLED' and x['rgModel'][:6] in ('CGW450', 'BGW530', 'BGW830')), None)
    if o is None:
        return error(404, '404', 'No fixed-wireless order')
    event = ((req.json() or {}).get('options') or {}).get('continue_event') or ''
    w = o['wbb'] or {'task': 'PLACEMENT', 'placement': 0}
    if req.match.group('step') == 'beginInstall' or event == 'NEXT_PLACEMENT':
        w = {'task': 'PLACEMENT', 'placement': w['placement'] + (1 if w['task'].startswith('PLACEMENT_') else 0)}
    elif event == 'WAIT_FOR_BOOT':
        w['task'] = 'WAITING_FOR_BOOT'
    elif event == 'PLACEMENT_OVERRIDE' and w['task'] == 'PLACEMENT_YELLOW' or w['task'] == 'PLACEMENT_GREEN':
        w['task'] = 'ACTIVATED'
    elif w['task'] in ('WAITING_FOR_BOOT', 'TESTING'):
        signals = o.get('signals') or ['GREEN']
        w['task'] = 'TESTING' if w['task'] == 'WAITING_FOR_BOOT' else 'PLACEMENT_' + signals[min(w['placement'], len(signals) - 1)]
    if w['task'] == 'ACTIVATED' and o['status'] != 'INSTALLED':
        o['status'] = 'INSTALLED'
        take_over(o)
    o['wbb'] = w
    down, up = signal_speeds(w['task'].replace('PLACEMENT_', ''))
    return 200, {'processingRules': {'currentTask': w['task'], 'responseTimer': 1, 'flowCompleted': w['task'] == 'ACTIVATED'},
                 'signalQualityTestInfo': {'downloadSpeed': down, 'uploadSpeed': up},
                 'serviceLocationInfo': {'directionToBestTower': o.get('bearing', 135)},
                 'mobileTowerLocations': [{'latitude': 39.80, 'longitude': -89.64}]}


@route('POST', r'/standin/hub/powered')
def standin_hub_powered(req):
    """The user powered a begun swap order's new hub in place of the old: it is the account's, the order installed."""
    o = next((x for x in home()['install_orders'] if x['isSwapOrder'] and x['wbb'] and x['status'] != 'INSTALLED'), None)
    if o is None:
        return error(404, '404', 'No begun hub swap')
    o['status'] = 'INSTALLED'
    take_over(o)
    return 200, order_extras(o)


@route('GET', AO + r'/account/documents/techsee')
def techsee_keys(req):
    return 200, {'apiKey': 'standin-key', 'apiSecret': 'standin-secret'}


@route('POST', r'/techsee/public/vjourney')
def techsee_journey(req):
    """An assisted-install journey: kept with what the app posted, for its key; its page is /web/assist/<id>."""
    body = req.json()
    if body.get('apiKey') != 'standin-key' or body.get('apiSecret') != 'standin-secret':
        return 401, {'statusCode': '401', 'message': 'Unknown API key'}
    rid = uuid.uuid4().hex[:10]
    home()['techsee'].append(dict(body, requestId=rid))
    return 200, {'requestId': rid, 'statusCode': '200', 'URL': HERE + '/web/assist/' + rid, 'alias': body.get('alias'),
                 'customerID': body.get('customerID'), 'sessionLink': HERE + '/web/assist/' + rid}


@api('POST', A + r'/account/documents/tandc')
def order_tandc(req):
    home()['orders_tandc'] = True
    return 200, ''


@api('GET', A + r'/bdn/documents/planDetails')
def plan_details(req):
    return 200, '<html><body><h1>Plan details</h1></body></html>'


@api('GET', A + r'/account/address')
def address(req):
    a = home()['account']['rgInfo'][0]['serviceAddress']
    return 200, {'addressLine1': a['addressLine1'], 'addressLine2': a['addressLine2'], 'city': a['city'],
                 'state': a['state'], 'zipCode': a['zipCode']}


@api('POST', A + r'/ordering/(?P<kind>orderExtenders|orderWifiAndExtenders|swapOrder|removeWifiAndExtenders|removeExtender)')
def ordering(req):
    """An extender order needs the order terms accepted first; the account's monthly extender service
    follows it. A gateway swap (no charge) is kept with the rest."""
    h, kind = home(), req.match.group('kind')
    if kind in ('orderExtenders', 'orderWifiAndExtenders') and not h.get('orders_tandc'):
        return error(400, '400', 'Terms not accepted')
    h['orders'].append({'kind': kind, 'body': req.text(), 'at': now_ms()})
    rg = h['account']['rgInfo'][0]
    if kind in ('orderExtenders', 'orderWifiAndExtenders'):
        rg['mrcStatus'] = 'pending'
        rg['numOfMrcExtenders'] = rg.get('numOfMrcExtenders', 0) + int(req.json().get('extenderCount') or 0)
    elif kind == 'removeWifiAndExtenders':
        rg['mrcStatus'], rg['numOfMrcExtenders'] = 'NONE', 0
        h['to_return'] = [d['serialNo'] for d in h['devices'] if d['type'] == EXTENDER]
    else:  # removeExtender: the extenders whose serials are sent go back
        gone = set(req.json().get('extenderSerialList') or [])
        h['devices'] = [d for d in h['devices'] if d.get('serialNo') not in gone]
        h['to_return'] = [s for s in h.get('to_return') or [] if s not in gone]
    h['orders_tandc'] = False
    return 200, ''


@api('GET', A + r'/account/orders')
def orders(req):
    return 200, {'orders': home()['orders']}


@route('GET', r'/oapi/' + APP + r'/account/customerOrders')
def customer_orders(req):
    """The order of the box that the guest session authenticated with."""
    o = find_order(home()['guest_sessions'].get(req.headers.get('state')))
    return (200, dict(order_extras(o), rgSerialList=[o['serial']])) if o else error(404, '404', 'No order')


@api('POST', A + r'/diagnostics/extender/recommendation')
def extender_recommendation(req):
    """One extender per 1,500 sq ft past the first and one more for a home of several floors, less those it has."""
    body, h = req.json(), home()
    size = {'0-1500': 0, '3000+': 2}.get(body.get('homeSize'), 1) + (1 if body.get('homeType') == 'multi' else 0)
    count = max(0, size - sum(1 for d in h['devices'] if d['type'] == EXTENDER))
    return 200, {'count': count, 'rooms': [list(l.values())[0] for l in h['locations']][:count]}


@api('POST', A + r'/account/(?P<kind>inquireAvailableAppointmentSlots|inquireAvailableAppointments|getAvailableServiceAppointmentsDates)')
def appointment_slots(req):
    """Three two-hour slots on the date asked for (the next day when none is asked), less the booked one and,
    today, those that have begun; when none of today's is left, the next day's. The fiber upgrade's slots
    (getAvailableServiceAppointmentsDates) are start and end date-times, with the account's contact."""
    try:
        body = req.json()
        asked = body.get('requestedDate') or body.get('appointmentDate')
    except ValueError:
        asked = None
    tomorrow = time.strftime('%Y-%m-%d', time.localtime((now_ms() + DAY) / 1000))
    day = asked or tomorrow
    booked = home().get('appointment') or ''
    begun = time.localtime().tm_hour if day == time.strftime('%Y-%m-%d') else -1
    if begun >= 13:
        day, begun = tomorrow, -1
    hours = [h for h in (8, 10, 13) if h > begun and not (day in booked and '%02d:00:00' % h in booked)]
    if req.match.group('kind') == 'getAvailableServiceAppointmentsDates':
        from login import CTN  # the user's mobile number
        a = home()['account']
        return 200, {'appointmentSlotsList': [{'startDateTime': '%sT%02d:00:00Z' % (day, h), 'endDateTime': '%sT%02d:00:00Z' % (day, h + 2)}
                                              for h in hours], 'workOrderId': home().get('work_order', 'WO-1'),
                     'email': a['email'], 'firstName': a['firstName'], 'lastName': a['lastName'], 'phoneNumber': CTN}
    slots = [{'startTime': '%02d:00:00' % h, 'endTime': '%02d:00:00' % (h + 2), 'date': day} for h in hours]
    return 200, {'appointmentSlotsList': slots, 'workOrderId': home().get('work_order', 'WO-1')}


@api('POST', A + r'/account/(?P<kind>updateAppointment|updateAppointmentSlot|reserveFiberServiceAppointment|cancelWorkOrder)')
def appointment_change(req):
    """The visit booked, rescheduled or cancelled; a fiber upgrade's (date-times and contact) is held as a visit too."""
    home()['appointment'] = None if req.match.group('kind') == 'cancelWorkOrder' else req.text()
    if req.match.group('kind') == 'reserveFiberServiceAppointment':
        b = req.json()
        home()['appointment'] = json.dumps(dict(b, requestedDate=b.get('appointmentDate'), requestedStartTime=(b.get('startDateTime') or '')[11:19],
                                                requestedEndTime=(b.get('endDateTime') or '')[11:19]))
    return 200, ''


@api('GET', A + r'/account/hat/settings')
def backup_settings(req):
    return 200, home()['backup']


@api('POST', A + r'/account/internetBackup/(?P<bdn>[^/]+)/(?P<service>[^/]*)')
def backup_toggle(req):
    """add / remove a mobile line (the CTN in the path, before the handset's name) to / from the gateway's
    Internet Backup."""
    b, ctn, service = home()['backup'], unquote(req.match.group('bdn')), req.match.group('service')
    if not ctn.split(' ')[0].isdigit():
        return error(400, '400', 'Not a mobile number: ' + ctn)
    if service == 'add' and ctn not in b['ctns']:
        b['ctns'].append(ctn)
    elif service == 'remove' and ctn in b['ctns']:
        b['ctns'].remove(ctn)
    elif service not in ('add', 'remove'):
        return error(400, '400', 'Unknown service ' + service)
    b['active'] = bool(b['ctns'])
    return 200, ''


@route('POST', r'/standin/backup')
def standin_backup(req):
    """Whether the account is offered Internet Backup ({offered}); the feed holds the offer until backup is on."""
    home()['backup']['offered'] = bool(req.json().get('offered'))
    return 200, home()['backup']


def backup_offer_card():
    b = home()['backup']
    return [{'id': 'hybrid', 'type': 'SINGLE_OFFER', 'cardId': 'RG_HYBRID_OFFER', 'header': 'Internet Backup',
             'realIndex': 1, 'imageUrl': HERE + '/images/wifi_coverage.png', 'version': '1',
             'config': {'extras': {}}}] if b.get('offered') and not b['active'] else []


@api('GET', A + r'/account/internetBackupAgreement')
def backup_terms(req):
    return 200, {'content': 'Internet Backup agreement.'}


@api('POST', A + r'/account/acceptInternetBackupAgreement')
def backup_accept(req):
    home()['ib_accepted'] = True
    return 200, ''


@api('GET', A + r'/account/serviceRates')
def service_rates(req):
    """The monthly rates, by the names the app reads: an extender's coverage, basic security comes with the plan, advanced at the config's rate (a small business's own)."""
    iot = domain_config(req)[1]['iot']
    mrc = iot['advanceSecurityMrcSmb' if home()['account']['rgInfo'][0]['smallBusinessAccount'] else 'advanceSecurityMrc']
    return 200, [{'name': 'extenderCoverageService', 'rate': '$10/mo'}, {'name': 'basicSecurity', 'rate': 'Free'},
                 {'name': 'advancedSecurity', 'rate': '$%s/mo' % mrc}]


@api('POST', PF + r'/dashboard')
def shortcuts(req):
    home()['shortcuts'] = req.json()
    return 200, ''


@route('POST', r'/eapi/' + APP + r'/account/html/techTracker')
def tech_tracker(req):
    """The page of the technician dispatched for the home's booked visit; none for another work order."""
    form, h = parse_qs(req.text()), home()
    a = json.loads(h.get('appointment') or 'null')
    if not a or form.get('workDispatchId', [''])[0] != h.get('work_order'):
        return 404, ''
    return 200, '<html><body>Your technician is on the way for your visit on %s, %s - %s (work order %s).</body></html>' % (
        a.get('requestedDate'), a.get('requestedStartTime', '')[:5], a.get('requestedEndTime', '')[:5], h.get('work_order'))


# ---------------------------------------------------------------- hosts outside the base URL

@route('POST', r'/commonLogin/nxsATS/WebTokenGen')
def web_token(req):
    return 200, {'atsWebToken': uuid.uuid4().hex}


SPEED_PAGE = """<html><body><script>
function report(kind, value) {
  var m = {final: true}; m[kind] = kind == 'latency' ? String(value) : true; if (kind != 'latency') m.speed = String(value);
  androidScriptProxy.showMessage(JSON.stringify(m));
}
function startSpeedTest() {
  var bytes = 4000000, t0 = Date.now(), t;
  fetch('/web/speedtest/data?bytes=1', {cache: 'no-store'}).then(function (r) { return r.arrayBuffer(); })
  .then(function () {
    report('latency', Date.now() - t0);
    t = Date.now();
    return fetch('/web/speedtest/data?bytes=' + bytes, {cache: 'no-store'}).then(function (r) { return r.arrayBuffer(); });
  }).then(function () {
    report('download', (bytes * 8 / Math.max(1, Date.now() - t)).toFixed(1));
    var t1 = Date.now();
    return fetch('/web/speedtest/data', {method: 'POST', body: new Uint8Array(bytes)}).then(function () {
      report('upload', (bytes * 8 / Math.max(1, Date.now() - t1)).toFixed(1));
    });
  }).catch(function (e) { androidScriptProxy.showMessage(JSON.stringify({error: String(e)})); });
}
</script></body></html>"""


@route('GET', r'/web/speedtest')
def speed_page(req):
    return 200, SPEED_PAGE, {'Content-Type': 'text/html'}


@route('*', r'/web/speedtest/data')
def speed_data(req):
    """Bytes for the page's download test; an upload is read and dropped."""
    return (200, bytes(min(int(q(req, 'bytes', '0')), 50000000))) if req.method == 'GET' else (200, '')


@route('GET', r'/web/.*')
def web_page(req):
    return 200, '<html><body><h1>%s</h1></body></html>' % req.path, {'Content-Type': 'text/html'}
