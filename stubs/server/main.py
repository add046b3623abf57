#!/usr/bin/env python3
"""Stand-in server, on this machine, for the servers that the app calls and that can't be had here:
the app's backend (it manages the home gateway), the login library's sign-in service, the security
SDK's service and the backup-internet registration.  Each other .py file in this folder adds its
routes with @route; what the app sends is kept in STATE and read back from it.

Usage: python3 stubs/server/main.py [--port 8089]
"""
import glob, importlib, json, os, re, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

ROUTES = []
STATE = {}
LOCK = threading.RLock()


class Request:
    def __init__(self, method, path, query, headers, body, match):
        self.method, self.path, self.query, self.headers, self.body, self.match = method, path, query, headers, body, match

    def json(self):
        return json.loads(self.body or b'{}')

    def text(self):
        return self.body.decode('utf-8', 'replace')


def route(method, pattern):
    """Registers fn(request) -> (status, body[, headers]) for a method and a path regex."""
    def register(fn):
        ROUTES.append((method, re.compile(pattern + '$'), fn))
        return fn
    return register


@route('POST', r'/standin/reset')
def reset(req):
    """Forgets what the app and earlier runs changed: the home is made anew on its next use."""
    STATE.pop('backend', None)
    STATE.pop('hybridlink', None)
    STATE.get('login', {}).pop('password', None)  # a password that a forgot flow set
    return 200, {'reset': True}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def handle_any(self):
        url = urlsplit(self.path)
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        for method, pattern, fn in ROUTES:
            m = pattern.match(url.path)
            if m and method in (self.command, '*'):
                with LOCK:
                    result = fn(Request(self.command, url.path, parse_qs(url.query), self.headers, body, m))
                return self.reply(*result)
        self.reply(404, {'error': 'no route', 'path': url.path})

    def reply(self, status, body, headers=None):
        if isinstance(body, (dict, list)):
            data, ctype = json.dumps(body).encode(), 'application/json'
        else:
            data, ctype = (body or '').encode() if isinstance(body, str) else body, 'text/plain'
        headers = dict(headers or {})
        self.send_response(status)
        self.send_header('Content-Type', headers.pop('Content-Type', ctype))
        self.send_header('Content-Length', str(len(data)))
        for k, v in headers.items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write('stand-in: ' + fmt % args + '\n')


def main():
    port = int(sys.argv[sys.argv.index('--port') + 1]) if '--port' in sys.argv else 8089
    here = os.path.dirname(os.path.abspath(__file__))
    sys.path.insert(0, here)
    sys.modules['main'] = sys.modules[__name__]
    for f in sorted(glob.glob(os.path.join(here, '*.py'))):
        name = os.path.basename(f)[:-3]
        if name != 'main':
            importlib.import_module(name)
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print(f'stand-in server on 127.0.0.1:{port}', flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
