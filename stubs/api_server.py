#!/usr/bin/env python3
"""Stand-in for the tour company's API, which can't be had here: a small HTTP server on
127.0.0.1 port 80 that answers the app's requests from one JSON data file (the path given
as its argument) and serves the placeholder images and the bus pickup page from stubs/files
by path. The app's host names reach it through stubs/hosts (-Djdk.net.hosts.file).

    python3 stubs/api_server.py stubs/data.json
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

FILES = os.path.join(os.path.dirname(os.path.abspath(__file__)), "files")
SUMMARY_KEYS = ("ID", "TripName", "AreaName", "Price", "UnitCode", "RoutineDays", "TripImageURL")
DETAIL_KEYS = ("ID", "TripName", "AreaName", "Price", "UnitCode", "Days", "QuotationUrl", "ShortIntro",
               "Intro", "NotInclude", "MustPay", "Matters", "Note", "FromAddr", "ToAddr", "BlackTitle",
               "RedTitle")
VIEW_KEYS = ("ViewName", "AreaName", "LocalUrl", "LocalIntro", "Intro", "Weather")
TYPES = {".jpg": "image/jpeg", ".png": "image/png", ".html": "text/html; charset=utf-8"}


def descendants(categories, parent):
    """Every category below parent, children first, then theirs."""
    found = [c for c in categories if c["ParentID"] == parent]
    for child in list(found):
        found += descendants(categories, child["ID"])
    return found


def by_id(items, item_id):
    return next((item for item in items if item["ID"] == item_id), None)


def answer(data, method, form):
    """The JSON body for an API method and its form fields, or None when there is none."""
    try:
        item_id = int(form.get("id", [""])[0])
    except ValueError:
        return None
    if method == "GetCategoryList":
        found = descendants(data["categories"], item_id)
        return found if found or by_id(data["categories"], item_id) else None
    if method == "GetTripList":
        if not by_id(data["categories"], item_id):
            return None
        return [{k: t[k] for k in SUMMARY_KEYS} for t in data["trips"] if item_id in t["Categories"]]
    if method == "GetTrip":
        trip = by_id(data["trips"], item_id)
        return trip and {"trip": {k: trip.get(k) for k in DETAIL_KEYS},
                         "TripImgList": trip["TripImgList"], "TripRoutineList": trip["TripRoutineList"],
                         "TripViewList": trip["TripViewList"]}
    if method == "GetView":
        view = by_id(data["views"], item_id)
        return view and {"view": {k: view.get(k) for k in VIEW_KEYS}, "ViewImgList": view["ViewImgList"]}
    return None


class Handler(BaseHTTPRequestHandler):
    data = None

    def send(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, value):
        if value is None:
            self.send_error(404)
        else:
            self.send(json.dumps(value).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/app/Info.aspx":
            content = parse_qs(url.query).get("content")
            return self.send_json(self.data["version"] if content == ["version"] else None)
        path = os.path.normpath(os.path.join(FILES, url.path.lstrip("/")))
        if not path.startswith(FILES + os.sep) or not os.path.isfile(path):
            return self.send_error(404)
        with open(path, "rb") as f:
            self.send(f.read(), TYPES.get(os.path.splitext(path)[1], "application/octet-stream"))

    def do_POST(self):
        url = urlsplit(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode("utf-8"))
        prefix = "/ApiService/"
        method = url.path[len(prefix):] if url.path.startswith(prefix) else ""
        self.send_json(answer(self.data, method, form))


def main():
    with open(sys.argv[1], encoding="utf-8") as f:
        Handler.data = json.load(f)
    ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()


if __name__ == "__main__":
    main()
