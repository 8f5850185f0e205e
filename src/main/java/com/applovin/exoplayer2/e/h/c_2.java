/*
 * Extracts a stream whose format is found by probing. It reads a first page header and compares up
 * to 8 body bytes against three candidate readers. Callers must supply the output through
 * a(output) before reading. The first read call picks a reader if sniffing has not already done
 * so, sets up a single track once, and then hands every read to that reader. Seeks are forwarded
 * only after a reader has been chosen.
 */
package com.applovin.exoplayer2.e.h;

import com.applovin.exoplayer2.ai_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.e.u_2;
import com.applovin.exoplayer2.e.x_2;
import com.applovin.exoplayer2.l.y_2;

import java.io.IOException;

public class c_2 implements com.applovin.exoplayer2.e.h_2 {
    /**
     * Factory that builds new instances of this extractor through j_2.createExtractors_2.
     */
    public static final l_2 a = j_2.d;

    /**
     * Chosen stream reader, null until detection succeeds.
     */
    private h_2 c;
    private com.applovin.exoplayer2.e.j_2 b;
    /**
     * Set once the track has been created and the reader initialized, so that setup runs only
     * once.
     */
    private boolean d;
    private static com.applovin.exoplayer2.e.h_2[] a() {
        return new com.applovin.exoplayer2.e.h_2[]{new c_2()};
    }

    // Reads the first page header and picks a stream reader from the start of its body.
    private boolean b(com.applovin.exoplayer2.e.i_2 input) throws IOException {
        e_2 adaptiveExtractor;
        adaptiveExtractor = new e_2();
        // Detection goes on only if the header was read and bit value 2 is set in its flags field.
        if (adaptiveExtractor.a(input, true) && (adaptiveExtractor.b & 2) == 2) {
            // At most 8 body bytes are examined: a 5-byte body gives 5 and a 200-byte body gives
            // 8.
            int min = Math.min(adaptiveExtractor.i, 8);
            y_2 fragmentedMp2TExtractor = new y_2(min);
            input.d(fragmentedMp2TExtractor.d(), 0, min);
            // The candidates are tried in order b_2, i_2, g_2, and the buffer is rewound to
            // position 0 before each check so that every one sees the same bytes.
            if (b_2.a(a(fragmentedMp2TExtractor))) {
                this.c = new b_2();
                return true;
            } else if (i_2.a(a(fragmentedMp2TExtractor))) {
                this.c = new i_2();
                return true;
            } else if (g_2.a(a(fragmentedMp2TExtractor))) {
                this.c = new g_2();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean a(com.applovin.exoplayer2.e.i_2 input) throws IOException {
        try {
            return b(input);
        } catch (ai_2 unused) {
            return false;
        }
    }

    @Override
    public void a(final com.applovin.exoplayer2.e.j_2 output) {
        this.b = output;
    }

    @Override
    public void c() {
    }

    @Override
    public void a(long position, long timeUs) {
        h_2 reader = this.c;
        // A seek that arrives before detection has no effect.
        if (reader != null) {
            reader.a(position, timeUs);
        }
    }

    @Override
    public int a(com.applovin.exoplayer2.e.i_2 input, u_2 positionHolder) throws IOException {
        com.applovin.exoplayer2.l.a_2.a(this.b);
        if (this.c == null) {
            if (b(input)) {
                input.a();
            } else {
                // Input that matches no candidate stops extraction with an ai_2 error.
                throw ai_2.b("Failed to determine bitstream type", null);
            }
        }
        if (!this.d) {
            // Requests track id 0 with type 1; this is the only track this class creates.
            x_2 trackOutput = this.b.a(0, 1);
            this.b.a();
            this.c.a(this.b, trackOutput);
            this.d = true;
        }
        // Every read after setup is delegated entirely to the chosen reader.
        return this.c.a(input, positionHolder);
    }

    private static y_2 a(y_2 buffer) {
        buffer.d(0);
        // Returns the same buffer, now at position 0, so the rewind can be written inline inside
        // each check.
        return buffer;
    }

    public static com.applovin.exoplayer2.e.h_2[] b() {
        return c_2.a();
    }
}
