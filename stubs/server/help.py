"""Stand-in for the help services the app calls: the virtual assistant (talkToMe), the web chat
service with its agents, the video library (its JSON and a clip) and the web-token redirect that
hands a signed-in user over to web pages.

The assistant answers from a small rule table of its own: the flow key or the words of the
question pick a topic, and the topic's answer is built from the home (the plan, the first name,
the next days).  What the user sends through it (a feedback form, a chosen visit date) is kept in
the home.  A web chat engagement gets a greeting from the agent and an answer to each message the
customer posts; a poll with nothing new gets 204.  The clip is a minimal MP4 made here at start.
"""
import datetime, struct, uuid
from urllib.parse import parse_qs

from main import route, STATE
from backend import EXTENDER, home, session_ok, error, q, now_ms, AO, A, SN, HERE, APP, feed, find_device, pause_over

# ---------------------------------------------------------------- virtual assistant

RULES = [  # (words of a question, topic); the first rule with a word in the question wins
    (('agent', 'person', 'human', 'representative'), 'agent'),
    (('technician', 'appointment', 'visit'), 'appointment'),
    (('usage', 'data', 'used'), 'usage'),
    (('slow', 'speed', 'plan', 'upgrade', 'faster'), 'plan'),
    (('extender', 'booster'), 'extender'),
    (('guide', 'article', 'how', 'setup', 'set up'), 'article'),
    (('feedback', 'review'), 'submitfeedback'),
    (('transcript', 'print'), 'transcript'),
]


def topic_of(words):
    text = (words or '').lower()
    return next((topic for keys, topic in RULES if any(k in text for k in keys)), None)


def text_body(*texts):
    return {'type': 'Container', 'items': [{'type': 'TextBlock', 'text': t} for t in texts]}


def choice(title, key, value):
    return {'type': 'Action.Submit', 'title': title, 'data': {key: value}}


def plan_words():
    tier = home()['account']['rgInfo'][0].get('speedTier') or {}
    top = float((tier.get('downloadSpeedRange') or {}).get('max') or 0)
    mbps = int(top / 1000 if top >= 10000 else top)  # the range is in kbps, or Mbps in older homes
    return tier.get('displayPackageName') or 'Internet', mbps


def app_button(title, url, mac=None):
    """A button that moves the app (restartRouter, restartExtender#<mac>, updateLocation#<mac>, deviceDetails#<mac>)."""
    act = dict({'url': url}, **({'deviceMac': mac} if mac else {}))
    return {'type': 'Container', 'items': [{'type': 'ActionSet', 'actions': [
        {'type': 'Action.ShowCard', 'title': title, 'card': {'type': 'AdaptiveCard', 'actions': [act]}}]}]}


def devices(n):
    return '%d device%s' % (n, '' if n == 1 else 's')


def signal(d):
    rssi = d.get('rssi') or 0
    return 'a strong' if rssi >= -60 else 'a fair' if rssi >= -75 else 'a weak'


def troubleshoot(topic, mac):
    """The troubleshooting flows' answers, from the home: the gateway, an extender or a device by MAC, the phone lines."""
    h = home()
    rg = next(d for d in h['devices'] if d['isRG'])
    if topic == 'troubleshootGateway':
        users = sum(1 for d in h['devices'] if d['online'] and not d['isRG'] and d['type'] != EXTENDER)
        state = ('online, with %s connected. If the Wi-Fi is slow or drops, restarting it often helps.' % devices(users)
                 if h['status'] == 'ONLINE' else 'offline. Check that it has power and its cables are in, then restart it.')
        return [text_body('Your gateway %s (%s) is %s' % (rg['name'], rg['model'], state)), app_button('Restart gateway', 'restartRouter')], None, None
    if topic == 'cvoipTroubleshooting':
        lines = h.get('voip', [])
        if not lines:
            return [text_body('There are no home phone lines on your account.')], None, None
        up = h['status'] == 'ONLINE'  # the lines run through the gateway
        words = ['Line %s%s is %s.' % (l['ctn'], ' (%s)' % l['name'] if l['name'] else '', 'on a call' if up and l['callState'] != 'IDLE'
                                       else 'working' if up and l['lineStatus'] == 'UP' else 'down') for l in lines]
        if up and all(l['lineStatus'] == 'UP' for l in lines):
            return [text_body(*words)], None, None
        return [text_body(*words + ['A line that is down often comes back once the gateway restarts.']), app_button('Restart gateway', 'restartRouter')], None, None
    kind = 'extender' if topic == 'troubleshootExtender' else 'device'
    d = find_device(mac)
    if d is None or (kind == 'extender') != (d['type'] == EXTENDER):
        return [text_body('I can\'t find %s %s with the MAC address %s on your network.' % ('an' if kind == 'extender' else 'a', kind, mac or '(none)'))], None, None
    pause_over(d)
    if kind == 'extender':
        near = 'the gateway' if d['connectedTo'] == rg['macId'] else 'its extender'
        users = sum(1 for x in h['devices'] if x['online'] and x['connectedTo'] == d['macId'])
        state = ('online, with %s signal to %s and %s connected to it.' % (signal(d), near, devices(users)) if d['online']
                 else 'offline. Check that it has power and is within reach of the gateway, then restart it.')
        return [text_body('Your extender %s is %s' % (d['name'], state)), app_button('Restart extender', 'restartExtender', d['macId']),
                app_button('Set its room', 'updateLocation', d['macId']),
                {'type': 'ActionSet', 'style': 'expanded', 'actions': [choice('Move my extender', 'userinput', 'Move my extender')]}], None, None
    if not d['online']:
        hours = max(1, (now_ms() - d['lastConnectedTime']) // 3600000)
        state = 'offline; it was last connected %d hours ago. Check that it is on and in reach of your Wi-Fi.' % hours
    elif d['status'] != 'Active':
        state = '%s, so it can\'t reach the internet until you let it back on in its details.' % d['status'].lower()
    else:
        state = 'online, %s.' % ('on Wi-Fi %s GHz with %s signal' % (d['frequency'], signal(d)) if d['connectionType'] == 'WiFi' else 'wired to your network')
    return [text_body('Your device %s is %s' % (d['name'], state)), app_button('See device details', 'deviceDetails', d['macId'])], None, None


def answer(topic, said, mac=None):
    """The adaptive-card body, an app action and a model update for a topic."""
    name = home()['account']['firstName']
    if topic in ('troubleshootGateway', 'troubleshootExtender', 'troubleshootDevice', 'cvoipTroubleshooting'):
        return troubleshoot(topic, mac)
    if topic == 'greeting':
        return [text_body('Hi %s, what can I help you with?' % name),
                {'type': 'ActionSet', 'style': 'expanded', 'actions': [
                    choice('My plan', 'i_flowkey', 'plan'), choice('Leave feedback', 'i_flowkey', 'submitfeedback'),
                    choice('Chat with an agent', 'i_flowkey', 'agent')]}], None, None
    if topic == 'plan':
        package, mbps = plan_words()
        return [text_body('Your plan is **%s** with speeds up to %d Mbps.' % (package, mbps)),
                {'type': 'Container', 'items': [{'type': 'ActionSet', 'actions': [
                    {'type': 'Action.OpenUrl', 'id': 'AUTHENTICATED_LINK', 'title': 'See faster plans',
                     'url': HERE + '/web/upgrade', 'preText': 'Want more speed?'}]}]}], None, None
    if topic == 'usage':
        return [text_body("Here is this month's data usage in your account.")], {'url': 'monthlyUsage'}, None
    if topic == 'appointment':
        day = datetime.date.today()
        dates = [(day + datetime.timedelta(days=n)).isoformat() for n in (1, 2, 3)]
        return [text_body('Pick a day for a technician visit:'),
                {'type': 'ActionSet', 'style': 'dateList', 'actions': [
                    choice(d, 'visit', d + 'T08:00:00-10:00:00') for d in dates]}], None, None
    if topic == 'extender':  # the install card of an extender the home has been sent, opened in the app
        card = next((c['cardId'] for c in feed() if c.get('cardId') in ('4971_INSTALL_NEW_BOX', '4971_SWAP_NEW_BOX', 'BSSE_4971_INSTALL', '4991_INSTALL', '4981_INSTALL')), None)
        if not card:
            return [text_body('There is no new extender to set up on your account.')], None, None
        return [text_body("Let's set up your new extender.")], {'url': 'foryou#' + card}, None
    if topic == 'article':
        return [text_body('This guide helps: [Set up your Wi-Fi](%s/web/help/wifi)' % HERE)], None, None
    if topic == 'transcript':
        return [text_body('Here is our conversation, ready to print.')], None, None
    if topic == 'agent':
        return [text_body('Let me connect you with an agent.')], None, 'chatStatus#useNuance'
    if topic == 'submitfeedback':
        return [text_body('We would love to hear from you.'),
                {'type': 'Container', 'formTitle': 'Leave feedback', 'formSubHeading': 'How is the app working for you?',
                 'items': [
                     {'type': 'Input.Text', 'id': 'rating', 'label': 'Rating from 1 to 5', 'regex': '^[1-5]$',
                      'isRequired': True, 'errorMessage': 'Enter a number from 1 to 5'},
                     {'type': 'Input.Text', 'id': 'comments', 'label': 'Comments', 'regex': '^.{3,500}$',
                      'isRequired': True, 'errorMessage': 'Enter at least 3 characters'},
                     {'type': 'ActionSet', 'actions': [choice('Submit', 'formAction', 'submitFeedback'),
                                                       dict(choice('Not now', 'formAction', 'skipFeedback'), formAction='skip')]}]}], None, None
    if topic == 'feedbackSkipped':
        return [text_body('No problem, %s. Nothing was sent.' % name)], None, None
    if topic == 'feedbackSent':
        return [text_body('Thanks, %s. Your rating of %s and comments were sent.' % (name, said))], None, None
    if topic == 'visitDeclined':
        return [text_body('No visit was booked, %s. What else can I help you with?' % name),
                {'type': 'ActionSet', 'style': 'expanded', 'actions': [
                    choice('Book a visit', 'i_flowkey', 'appointment'), choice('My plan', 'i_flowkey', 'plan'),
                    choice('Chat with an agent', 'i_flowkey', 'agent')]}], None, None
    if topic == 'visitBooked':
        day, hours = said.split('T', 1)
        start, end = hours.split('-')
        return [text_body('A technician will visit on %s between %s and %s.' % (day, start[:5], end[:5]))], None, None
    return [text_body('I can help with your plan, data usage, a technician visit, a setup guide, feedback or '
                      'an agent. I found nothing about "%s".' % said)], None, None


@route('POST', AO + r'/bot(?:/' + SN + r')?/talkToMe')
def talk_to_me(req):
    if req.path.startswith('/api/') and not session_ok(req):
        return error(403, '403', 'Session expired')
    body, h = req.json(), home()
    chats = h['bot'].setdefault('chats', {})
    chat = body.get('chatId') or uuid.uuid4().hex[:12]
    kind, said = body.get('paramType') or '', body.get('paramValue') or ''
    if kind == 'formAction' and said == 'submitFeedback':
        form = body.get('extraParams') or {}
        h['feedback'].append({'source': 'assistant', 'rating': form.get('rating'), 'comments': form.get('comments')})
        topic, said = 'feedbackSent', form.get('rating') or ''
    elif kind == 'formAction' and said == 'skipFeedback':
        topic = 'feedbackSkipped'
    elif kind == 'visit':
        h['bot'].setdefault('visits', []).append(said)
        topic = 'visitBooked'
    elif kind == 'clientIdentifier':
        topic = 'greeting'
    elif kind == 'i_flowkey':
        topic = said
    else:
        topic = topic_of(said)
        if topic is None and kind == 'userinput' and (chats.get(chat) or [{}])[-1].get('topic') == 'appointment':
            topic = 'visitDeclined'  # the date sheet's Cancel (its label, whatever the app calls it) or a reply that picks no day
    chats.setdefault(chat, []).append({'paramType': kind, 'paramValue': said, 'topic': topic})
    bodies, action, update = answer(topic, said, (body.get('extraParams') or {}).get('i_selectedDevice'))
    texts = [[i['text']] for b in bodies for i in b.get('items', []) if i.get('type') == 'TextBlock']
    reply = {'chatId': chat, 'adaptiveCards': {'type': 'AdaptiveCard', 'version': '1.0', 'body': bodies},
             'answerText': texts, 'lastinput': said, 'blockInput': False, 'missingState': False}
    if topic == 'transcript':  # the app prints a transcript it is sent, so it goes only when asked for
        reply['transcript'] = '<br/>'.join(e['paramValue'] for e in chats[chat] if e['paramType'] == 'userinput')
    if action:
        reply['action'] = action
    if update:
        reply['updateModel'] = update
    return 200, reply


# ---------------------------------------------------------------- web chat

@route('POST', r'/standin/chat')
def standin_chat(req):
    """Sets whether the chat agents are online, busy or offline (the service's own state)."""
    home()['chat']['status'] = req.json().get('status', 'online')
    return 200, {'status': home()['chat']['status']}


CHAT_CREDENTIALS = {'cred': 'shm-app', 'token': 'c2htLWFwcA=='}  # the app's web chat credentials the service holds


@route('GET', A + r'/diagnostics/config')
def diagnostics_config(req):
    if not session_ok(req):
        return error(403, '403', 'Session expired')
    return 200, {'chat': CHAT_CREDENTIALS}


CHAT = r'/api-att\.touchcommerce\.com/engagementAPI/v2/customer'


def chat_ok(req):
    token = home()['chat']['token']
    return token is not None and req.headers.get('Authorization') == 'Bearer ' + token


@route('POST', r'/auth-att\.touchcommerce\.com/oauth-server/oauth/token')
def chat_token(req):
    """A chat token only for the credentials the service holds (those diagnostics/config hands the app)."""
    if req.headers.get('Authorization') != 'Basic ' + CHAT_CREDENTIALS['token']:
        return 401, {'error': 'unauthorized'}
    home()['chat']['token'] = uuid.uuid4().hex
    return 200, {'access_token': home()['chat']['token'], 'token_type': 'bearer', 'expires_in': '3600'}


def agent_line(eng, text):
    eng['pending'].append({'messageType': 'chatLine', 'messageText': text, 'agent.alias': 'Sam',
                           'agentID': 'agent-1', 'engagementID': eng['engagementID']})


def agent_answer(name, said):
    topic = topic_of(said)
    about = {'plan': 'your plan and speed', 'usage': 'your data usage', 'appointment': 'a technician visit',
             'article': 'setting things up', 'agent': 'getting help', 'submitfeedback': 'your feedback'}
    return 'Thanks, %s. I can help with %s.' % (name, about.get(topic, '"%s"' % said))


@route('*', CHAT + r'/(?P<what>\w+)')
def chat(req):
    if not chat_ok(req):
        return 401, {'error': 'invalid_token'}
    h, what = home(), req.match.group('what')
    engagements = h['chat']['engagements']
    form = {k.lstrip('?'): v[0] for k, v in parse_qs(req.text()).items()}
    form.update({k: v[0] for k, v in req.query.items()})
    if what == 'agentAvailability':
        status = h['chat'].get('status', 'online')
        return 200, {'availability': status != 'offline', 'status': status, 'inHOP': True}
    if what == 'engagement':
        name = (form.get('InitialMessage') or '').replace('Name: ', '', 1)
        eid, cid = uuid.uuid4().hex[:8], uuid.uuid4().hex[:8]
        eng = engagements[eid] = {'engagementID': eid, 'customerID': cid, 'name': name, 'messages': [],
                                  'pending': [], 'closed': False}
        agent_line(eng, 'Hi %s, this is Sam. How can I help you today?' % name)
        return 200, {'engagementID': eid, 'customerID': cid, 'status': 'accepted'}
    eng = engagements.get(form.get('engagementID'))
    if eng is None:
        return 404, {'error': 'no engagement'}
    if what == 'message' and req.method == 'POST' and form.get('state') == 'closed':
        eng['closed'] = True
        return 200, ''
    if what == 'message' and req.method == 'POST':
        if eng['closed']:
            return 410, {'error': 'engagement closed'}
        eng['messages'].append({'from': 'customer', 'messageText': form.get('messageText', ''), 'time': now_ms()})
        agent_line(eng, agent_answer(eng['name'], form.get('messageText', '')))
        return 200, ''
    if what == 'message':
        if not eng['pending']:
            return 204, ''
        line = eng['pending'].pop(0)
        eng['messages'].append({'from': 'agent', 'messageText': line['messageText'], 'time': now_ms()})
        return 200, {'messages': [line]}
    if what == 'surveyUrl':
        return 200, {'surveyUrl': HERE + '/web/survey/' + eng['engagementID'], 'surveyLaunchData': ''}
    if what == 'emailTranscript':
        eng['transcript_to'] = form.get('emailAddress')
    return 200, ''


# ---------------------------------------------------------------- video library

def mp4_clip():
    """A minimal valid MP4: a file-type box and a movie box of one second, with no tracks."""
    box = lambda kind, payload: struct.pack('>I', 8 + len(payload)) + kind + payload
    matrix = struct.pack('>9I', 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    mvhd = box(b'mvhd', struct.pack('>I4IIH10x', 0, 0, 0, 1000, 1000, 0x10000, 0x100) + matrix + bytes(24)
               + struct.pack('>I', 1))
    return box(b'ftyp', b'isom' + struct.pack('>I', 512) + b'isomiso2mp41') + box(b'moov', mvhd)


CLIP = mp4_clip()
CATEGORIES = [  # (header, message, items)
    ('Getting started', 'Set up your Wi-Fi', ['Restart your gateway', 'Name your network']),
    ('Personalization', 'Make the app yours', ['Rename a device', 'Create a profile']),
    ('Improving your Wi-Fi', 'Get better coverage', ['Place your extender', 'Run a speed test']),
]


def clip_url(title, kind='clips'):
    return HERE + '/video_library/%s/SHM_%s.mp4' % (kind, title.replace(' ', '_'))


@route('GET', r'/video_library/json/video_library\.json')
def video_library(req):
    img = HERE + '/images/report_card.png'
    return 200, {'version': '1', 'videoCategories': [
        {'header': header, 'message': message, 'androidImageUrl': img,
         'expandedCategory': {'header': header, 'androidImageUrl': img, 'items': [
             {'header': title, 'androidIconUrl': img, 'previewUrl': clip_url(title, 'previews'), 'androidVideoUrl': clip_url(title),
              'steps': [{'message': '%s: step %d.' % (title, n)} for n in (1, 2)]} for title in items]}}
        for header, message, items in CATEGORIES]}


@route('GET', r'/video_library/(?P<kind>clips|previews)/(?P<name>\w+)\.mp4')
def video_clip(req):
    """A clip or its preview (the same minimal clip); the clips played in full are noted."""
    if req.match.group('kind') == 'clips':
        home()['bot'].setdefault('clips_served', []).append(req.match.group('name'))
    return 200, CLIP, {'Content-Type': 'video/mp4'}


# ---------------------------------------------------------------- what the Settings rows need of others' parts
# (plainest forms: VoIP lines and a second account belong to the network and sign-in stand-ins)

# ---------------------------------------------------------------- web hand-off

@route('POST', r'/standin/speed-upgrade')
def standin_speed_upgrade(req):
    """Holds a speed-upgrade offer for the home's account (the billing system's word), with its web page."""
    rg = home()['account']['rgInfo'][0]
    rg['banSupplementalInfo'] = {'ban': rg['ban'], 'eligibleForSpeedupgradeAsReportedByTdata': True,
                                 'speedUpgradeUrlFromTdata': req.json().get('url', HERE + '/web/upgrade')}
    return 200, rg['banSupplementalInfo']


@route('GET', r'/oauthredir\.html')
def oauth_redirect(req):
    """Hands the browser on to redirect_url only with an access token that the login stand-in issued."""
    if q(req, 'access_token') not in STATE.get('login', {}).get('access', {}):
        return 401, '<html><body><h1>Sign in again</h1></body></html>', {'Content-Type': 'text/html'}
    target = q(req, 'redirect_url', HERE + '/web/')
    home()['bot'].setdefault('web_handoffs', []).append(target)
    return 302, '', {'Location': target}
