// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// Placeholder images: a solid-colour PNG written by hand (no AWT, so it works headless and inside
// Robolectric), its colour picked from the requested path so that different images look different.
package com.jallano.users.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    /** Clear, saturated colours that are easy to tell apart on a screenshot. */
    private static final int[] PALETTE = {
            0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1, 0xD81B60, 0x3949AB, 0x7CB342, 0xF4511E,
    };

    private Png() {
    }

    /** The colour (0xRRGGBB) a placeholder for this key gets. */
    static int colourFor(String key) {
        return PALETTE[Math.floorMod(key.hashCode(), PALETTE.length)];
    }

    /** A width x height PNG of one colour (0xRRGGBB). */
    static byte[] solid(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte r = (byte) (rgb >> 16), g = (byte) (rgb >> 8), b = (byte) rgb;
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) {
                raw.writeTo(dz);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8);  // bit depth
            h.writeByte(2);  // colour type: RGB
            h.writeByte(0);  // compression
            h.writeByte(0);  // filter
            h.writeByte(0);  // interlace
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", z.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
