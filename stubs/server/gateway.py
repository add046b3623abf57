"""Stand-in for the home gateway and the traffic server that HybridLink (com.norlalia) talks to.

The gateway answers registration on UDP 127.0.0.1:8765, where the app's debug config
(res/raw/config.json, "debug") points HybridLink in a debuggable build: each registration is kept
in STATE['hybridlink'] by phone id, and the answer names the gateway, echoes the sequence, and
hands out the traffic server, which answers pings ("h" + sequence byte -> "H" + sequence byte) on
UDP 127.0.0.1:8766. The gateway's own broadband is up, so it reports its backup service as
inactive and the phone as standby. Diagnostics uploaded by HybridLink (POST
/hybridlink/diagnostics) are kept as well; GET /hybridlink/gateway shows what was kept.
"""
import json
import socket
import sys
import threading

from backend import home
from main import LOCK, STATE, route

GATEWAY_PORT = 8765
TRAFFIC_SERVER_PORT = 8766
GATEWAY = {'mac': '02:00:00:00:00:01', 'manufacturer': 'Stand-in',
           'model': 'Gateway'}


def state():
    return STATE.setdefault('hybridlink', {'registrations': {}, 'diagnostics': []})


def registration_answer(message):
    wifi = message.get('wifi') or {}
    # The gateway names itself after the home gateway's serial number, as the app expects.
    return dict(GATEWAY, name=home()['serial'], version=1, sequence=wifi.get('sequence', -1), service_status='inactive',
                smartphone_status='standby', chosen_smartphone='',
                server={'ip': '127.0.0.1', 'port': TRAFFIC_SERVER_PORT}, throughput=None, ping='N',
                datacap=None, message=None, location_required='N')


def serve_gateway(sock):
    while True:
        data, sender = sock.recvfrom(65536)
        try:
            message = json.loads(data.rstrip(b'\0').decode('utf-8'))
        except ValueError:
            continue
        with LOCK:
            state()['registrations'][message.get('phone_id', str(sender))] = message
        sock.sendto(json.dumps(registration_answer(message)).encode('utf-8'), sender)


def serve_traffic(sock):
    while True:
        data, sender = sock.recvfrom(65536)
        if len(data) >= 2 and data[:1] == b'h':
            sock.sendto(b'H' + data[1:2], sender)


def start(port, serve):
    sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    try:
        sock.bind(('127.0.0.1', port))
    except OSError as e:
        sys.stderr.write(f'stand-in: UDP {port} not available: {e}\n')
        return
    threading.Thread(target=serve, args=(sock,), daemon=True).start()


start(GATEWAY_PORT, serve_gateway)
start(TRAFFIC_SERVER_PORT, serve_traffic)


@route('POST', r'/hybridlink/diagnostics')
def upload_diagnostic(req):
    state()['diagnostics'].append({'content_type': req.headers.get('Content-Type'), 'size': len(req.body)})
    return 200, {'result': 'ok'}


@route('GET', r'/hybridlink/gateway')
def gateway(req):
    return 200, state()
