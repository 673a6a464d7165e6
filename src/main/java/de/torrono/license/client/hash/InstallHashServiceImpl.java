/*
 * Derives a stable installation id as a name-based (version 3, MD5) UUID of the install directory
 * path, so the same directory always yields the same id.
 */
package de.torrono.license.client.hash;

import de.torrono.license.client.fsutil.FsUtilService;
import lombok.RequiredArgsConstructor;

import java.util.UUID;

@RequiredArgsConstructor
public class InstallHashServiceImpl implements InstallHashService {

    private final FsUtilService fsUtilService;

    @Override
    public String getInstallHash() {
        // Moving or renaming the install directory changes the id, and stored licenses then stop
        // matching.
        return UUID.nameUUIDFromBytes(fsUtilService.getInstallDir().toString().getBytes()).toString();
    }
}
