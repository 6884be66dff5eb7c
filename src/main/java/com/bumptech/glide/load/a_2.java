/*
 * Asks each parser in list order for an image type or orientation and returns the first definite
 * answer, meaning a type other than UNKNOWN or an orientation other than -1. The stream methods
 * mark the input once and reset it after every parser, so each parser starts from the same byte.
 * Null input, an empty list or no answer gives UNKNOWN or -1.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
      InputStream is, ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // mark and reset are required below; the wrapper borrows its buffer from byteArrayPool and
    // replaces is for all later reads.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark the current position so that we can reset the stream back to it after parsing input
    // stream metadata. Parsers may read at most this many bytes before the reset.
    final int readLimitBytes = 1024 * 1024 * 5;
    // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; past it, the mark contract lets the stream
    // forget the mark.
    is.mark(readLimitBytes);

    for (ImageHeaderParser parser : parsers) {
      try {
        ImageHeaderParser.ImageType type = parser.getType(is);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // In finally so the stream is rewound even when a parser throws or has just matched.
        is.reset();
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
      ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    for (ImageHeaderParser parser : parsers) {
      ImageHeaderParser.ImageType type = parser.getType(buffer);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  public static int getOrientation(List<ImageHeaderParser> parsers,
      InputStream is, ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Same read limit as in getType.
    final int readLimitBytes = 1024 * 1024 * 5;
    is.mark(readLimitBytes);

    for (ImageHeaderParser parser : parsers) {
      int orientation = -1;
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        is.reset();
      }
      if (orientation != -1) {
        return orientation;
      }
    }
    return -1;

  }
}
