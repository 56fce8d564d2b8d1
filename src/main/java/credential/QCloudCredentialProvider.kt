package credential

import com.veldavia.mateai.bean.QCloudCredential

/**
 * Hands the temporary credentials from getStsToken to the COS service.
 */
class QCloudCredentialProvider(val credential: QCloudCredential)
