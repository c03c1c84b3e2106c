/*
 * Checks the downloader's package verification, which hashes a file and compares the result with
 * an expected MD5 hex string. A matching hash passes in lower or upper case. A hash that differs
 * in its last digit fails, and so does a path with no file behind it.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The package check before flashing: the file's MD5 as hex text, in either case. */
public class FirmwareDownloaderTest {

    @Test
    public void packageMatchesOnlyItsOwnMd5() throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        // The expected hash used below is the MD5 of these three ASCII bytes.
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
        FirmwareDownloader downloader = FirmwareDownloader.getInstance();

        assertTrue(downloader.verifyInstallPackage(file.getPath(), "900150983cd24fb0d6963f7d28e17f72"));
        assertTrue(downloader.verifyInstallPackage(file.getPath(), "900150983CD24FB0D6963F7D28E17F72"));
        assertFalse(downloader.verifyInstallPackage(file.getPath(), "900150983cd24fb0d6963f7d28e17f73"));
        assertFalse(downloader.verifyInstallPackage(file.getPath() + ".missing", "900150983cd24fb0d6963f7d28e17f72"));
    }
}
