#!/usr/bin/env python3
"""Writes the small files the complaint-service stand-in serves (files/): PNG pictures and PDFs.
Run from anywhere: python3 stubs/complaint-service/make_files.py"""
import os, struct, zlib

HERE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "files")


def png(path, w, h, colour, stripe):
    """A w x h RGB picture: one colour with a diagonal stripe of another."""
    rows = b""
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            row += bytes(stripe if abs(x - y * w // h) < w // 8 else colour)
        rows += bytes(row)
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))
    write(path, data)


def pdf(path, text):
    """A one-page PDF showing one line of text."""
    stream = ("BT /F1 18 Tf 40 760 Td (%s) Tj ET" % text).encode()
    objs = [b"<< /Type /Catalog /Pages 2 0 R >>",
            b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
            b"/Resources << /Font << /F1 5 0 R >> >> >>",
            b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
            b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out = b"%PDF-1.4\n"
    offsets = []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % i + o + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)
    out += b"".join(b"%010d 00000 n \n" % off for off in offsets)
    out += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)
    write(path, out)


def write(path, data):
    full = os.path.join(HERE, path)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    with open(full, "wb") as f:
        f.write(data)


png("enclosures/pothole.png", 64, 48, (120, 110, 100), (40, 40, 40))
png("enclosures/garbage.png", 64, 48, (90, 140, 60), (200, 170, 40))
png("enclosures/streetlight.png", 64, 48, (20, 30, 70), (250, 220, 90))
pdf("enclosures/estimate.pdf", "Estimate for road repair - 100 Feet Road")
png("attachments/5001/after-cleaning.png", 64, 48, (200, 220, 200), (60, 160, 80))
pdf("attachments/5003/inspection.pdf", "Inspection report - road damaged again after rain")
png("profiles/admin.png", 48, 48, (30, 80, 160), (230, 230, 240))
png("profiles/kumar.png", 48, 48, (160, 60, 40), (240, 220, 200))
png("profiles/priya.png", 48, 48, (120, 40, 140), (240, 200, 240))
