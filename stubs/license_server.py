# Stand-in for the license server (python3 stubs/license_server.py PORT): it refuses every license.
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Refuse(BaseHTTPRequestHandler):
    def do_POST(self):
        self.rfile.read(int(self.headers["Content-Length"]))
        self.send_response(403)
        self.end_headers()
        self.wfile.write(b"License refused")


HTTPServer(("localhost", int(sys.argv[1])), Refuse).serve_forever()
